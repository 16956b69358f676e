// Replacement for IronSource SDK's page listener (SDK not served).
package com.ironsource.sdk.listeners;

import com.ironsource.sdk.cache.Page;
import com.ironsource.sdk.data.ErrorInfo;

public interface PageListener {
    void onPageReferenced(Page page);

    void onPageError(Page page, ErrorInfo error);
}
