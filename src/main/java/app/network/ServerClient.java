package app.network;

import android.content.Context;
import android.os.Handler;

import app.callback.ResponseCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Talks to the app's server; its base URL is the system property "app.server.url". */
public final class ServerClient {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private ServerClient() {
    }

    public static String baseUrl() {
        return System.getProperty("app.server.url", "http://127.0.0.1:8080/");
    }

    /**
     * GETs the router list. onSuccess gets the unread okhttp3.ResponseBody of a 2xx answer;
     * onError gets the HTTP code and message, or -1 and the failure's message.
     */
    public static void fetch(Context ctx, ResponseCallback callback) {
        Handler main = new Handler(ctx.getMainLooper());
        Request request = new Request.Builder().url(baseUrl() + "routers").build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    main.post(() -> callback.onSuccess(response.code(), response.body()));
                } else {
                    response.close();
                    main.post(() -> callback.onError(response.code(), response.message()));
                }
            }
        });
    }
}
