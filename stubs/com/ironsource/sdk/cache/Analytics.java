// Replacement for IronSource SDK's listener owner, which holds the metadata store (SDK not served).
package com.ironsource.sdk.cache;

public class Analytics {
    public final MetadataStore metadataStore;

    public Analytics(MetadataStore metadataStore) {
        this.metadataStore = metadataStore;
    }
}
