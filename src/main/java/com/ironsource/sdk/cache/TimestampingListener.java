package com.ironsource.sdk.cache;

import com.ironsource.sdk.data.ErrorInfo;
import com.ironsource.sdk.listeners.PageListener;

import org.json.JSONObject;

/**
 * Listener that decorates another listener (decorator pattern).
 * Events are forwarded to the delegate; referenced pages additionally get
 * their last referenced time recorded through the owner.
 */
public final class TimestampingListener implements PageListener {
    private Analytics owner;
    private PageListener delegate;

    /**
     * class constructor.
     *
     * @param owner    Analytics calling instance
     * @param delegate actual Listener dispatching events
     */
    public TimestampingListener(Analytics owner, PageListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    /**
     * Forwards the page to the delegate and records its last referenced time.
     *
     * @param page referenced page
     */
    @Override
    public final void onPageReferenced(Page page) {
        // The delegate is notified before the timestamp is written, so a failed metadata update
        // never keeps the event from it.
        delegate.onPageReferenced(page);
        // Any failure while building or storing the timestamp is only printed, never passed back
        // to the caller.
        try {
            JSONObject timestamps = new JSONObject() {
                {
                    // Epoch milliseconds from the wall clock.
                    put("lastReferencedTime", System.currentTimeMillis());
                }
            };
            // Keyed by page name alone.
            owner.metadataStore.updateMetadata(page.getName(), timestamps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards an error for the page to the delegate.
     *
     * @param page  page on which the error occurred
     * @param error error
     */
    @Override
    public final void onPageError(Page page, ErrorInfo error) {
        delegate.onPageError(page, error);
    }
}
