package request;

/** Answer of a FingScanRequest: the prepared request, or why it could not be made. */
public interface ScanCallback {
    void onResult(Object result, int type, boolean isHelper);

    void onError(String message, int type);
}
