// Replacement for IronSource SDK's error info (SDK not served).
package com.ironsource.sdk.data;

public final class ErrorInfo {
    private final String message;

    public ErrorInfo(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
