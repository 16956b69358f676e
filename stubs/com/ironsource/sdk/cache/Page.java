// Replacement for IronSource SDK's cached page (SDK not served).
package com.ironsource.sdk.cache;

public final class Page {
    private final String name;

    public Page(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
