package com.igaworks.adpopcorn.base.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.igaworks.adpopcorn.cores.model.NetResponse;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the AdPopcorn reward SDK's request client: sends a request off the main thread and
 * hands the answer, tagged with the caller's key, to the listener on the main thread.
 */
public final class ApiRequest {
    /** Told the answer of the request made with this key. */
    public interface NetResponseListener {
        void onNetResponseListener(int key, NetResponse response);
    }

    /** Key of send(): whether an app is installed. */
    private static final int CHECK_PACKAGE = 3;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public ApiRequest(Context context) {
        this.context = context;
    }

    /** GET of the url. */
    public void request(int key, String url, NetResponseListener listener) {
        EXECUTOR.execute(() -> deliver(key, call(url, null), listener));
    }

    /** POST of the JSON body to the url. */
    public void request(int key, String url, JSONObject body, NetResponseListener listener) {
        EXECUTOR.execute(() -> deliver(key, call(url, body.toString()), listener));
    }

    /**
     * Key 3 asks whether the app named by value is installed (answered here, 200 or 404); any other
     * key sends the tracking address in value.
     */
    public void send(int key, String value, String extra, NetResponseListener listener) {
        if (key == CHECK_PACKAGE) {
            boolean installed;
            try {
                context.getPackageManager().getApplicationInfo(value, 0);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
            NetResponse response = new NetResponse(installed ? 200 : 404, "", false, false);
            main.post(() -> listener.onNetResponseListener(key, response));
            return;
        }
        EXECUTOR.execute(() -> deliver(key, call(value, null), listener));
    }

    private void deliver(int key, NetResponse response, NetResponseListener listener) {
        main.post(() -> listener.onNetResponseListener(key, response));
    }

    private static NetResponse call(String url, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new NetResponse(status, in == null ? "" : read(in), false, false);
        } catch (SocketTimeoutException e) {
            return new NetResponse(0, "", true, true);
        } catch (IOException | RuntimeException e) {
            return new NetResponse(0, "", false, true);
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
