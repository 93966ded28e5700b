/*
 * Sends each post on its own new thread and hands the outcome back through a Handler on the main
 * looper, so listener callbacks always run on the main thread. post calls onStart at once on the
 * caller's thread, builds the form body from params, reads whatever body comes back, and then
 * chooses onSuccess or onFailed. Requests share nothing with each other.
 */
package com.obvanix.utils.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obvanix.utils.LogUtils.PDLog;
import com.obvanix.utils.PDUtils.ResourcesUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Form posts to the account server (the string resource pd_sdk_server_url), sent off the main
 * thread and answered on it.
 */
public class PDHttpBase {

    public interface OnRequestListener<T> {
        void onStart();

        void onSuccess(int statusCode, T result);

        void onFailed(int statusCode, String content, Object result);
    }

    /**
     * onSuccess for HTTP 200 with "code":0, else onFailed with the status (0 when no answer came),
     * the body and the parsed answer.
     */
    public static void post(Context context, String path, final Map<String, String> params,
                            final OnRequestListener<HttpMoudleBase> listener) {
        // The context-free ResourcesUtil.getString needs ResourcesUtil.init to have run. The path
        // is appended straight onto the configured URL string.
        final String url = context.getString(ResourcesUtil.getString("pd_sdk_server_url")) + path;
        final Handler handler = new Handler(Looper.getMainLooper());
        // onStart runs synchronously, before the worker thread even starts.
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                String body = null;
                try {
                    StringBuilder form = new StringBuilder();
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        // Null values are skipped. Keys and values are URL-encoded in UTF-8 and
                        // joined with &, giving for example accountid=acc-1&code=x. The field
                        // order follows the map's iteration order.
                        if (entry.getValue() != null) {
                            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                                    .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                        }
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Connecting and reading each get at most 15 seconds before an IOException
                    // ends the request.
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    out.write(form.toString().getBytes("UTF-8"));
                    out.close();
                    status = conn.getResponseCode();
                    // Status 400 and above is read from the error stream, which may be null. The
                    // loop checks for null, so that case gives an empty body.
                    InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] chunk = new byte[4096];
                    for (int n; in != null && (n = in.read(chunk)) != -1; ) {
                        buffer.write(chunk, 0, n);
                    }
                    body = buffer.toString("UTF-8");
                    conn.disconnect();
                } catch (IOException e) {
                    PDLog.e("request " + url + " failed: " + e);
                }
                final int statusCode = status;
                final String content = body;
                // Parsing runs on the worker thread. A null body gives a null result.
                final HttpMoudleBase result = HttpMoudleBase.parse(body);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // All three checks must pass for success. For example, 200 with {"code":5}
                        // goes to onFailed(200, body, result), and a network failure goes to
                        // onFailed(0, null, null).
                        if (statusCode == HttpURLConnection.HTTP_OK && result != null && result.getCode() == 0) {
                            listener.onSuccess(statusCode, result);
                        } else {
                            listener.onFailed(statusCode, content, result);
                        }
                    }
                });
            }
        }).start();
    }
}
