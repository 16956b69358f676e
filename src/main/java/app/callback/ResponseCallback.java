package app.callback;

/** Result of a ServerClient call, delivered on the main thread. */
public interface ResponseCallback {
    <T> void onSuccess(int code, T data);

    <T> void onError(int code, T data);
}
