// Stand-in for the HTTP helper of the network library com.zengcanxiang.network, written from its
// callers. A form POST over HttpURLConnection on a background thread, with the callback run on
// the main looper.
package com.zengcanxiang.network;

import android.os.Handler;
import android.os.Looper;

import com.jc56.mall.common.http.BaseCallback;
import com.jc56.mall.common.http.HttpResponse;
import com.jc56.mall.common.http.RequestError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NetWorkUtil {

    /**
     * The host the code's URLs are written with; it is replaced by the host setting.
     */
    private static final String CODE_HOST = "https://shop.example/";

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "mall-http");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Posts params as a UTF-8 form to url. cb.onStart() runs on the calling thread; onSucceed (an
     * HTTP 200 reply) or onError (any other status or an I/O failure), then onFinish, run on the
     * main looper. tag names the request and is not otherwise used.
     */
    public static void post(String url, final HashMap<String, String> params, String tag, final BaseCallback cb) {
        cb.onStart();
        final String target = host(url);
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String error = null;
                try {
                    body = post(target, params);
                } catch (IOException ex) {
                    error = ex.getMessage() != null ? ex.getMessage() : ex.toString();
                }
                final String replyBody = body;
                final String errorMessage = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (errorMessage == null) {
                            cb.onSucceed(new HttpResponse(replyBody));
                        } else {
                            cb.onError(new RequestError(errorMessage));
                        }
                        cb.onFinish();
                    }
                });
            }
        });
    }

    /**
     * Swaps the code's host for the system property mall.server, else the environment variable
     * MALL_SERVER, else http://127.0.0.1:8108/.
     */
    private static String host(String url) {
        String server = System.getProperty("mall.server");
        if (server == null || server.isEmpty()) {
            server = System.getenv("MALL_SERVER");
        }
        if (server == null || server.isEmpty()) {
            server = "http://127.0.0.1:8108/";
        }
        if (!server.endsWith("/")) {
            server = server + "/";
        }
        if (url.startsWith(CODE_HOST)) {
            return server + url.substring(CODE_HOST.length());
        }
        return url;
    }

    private static String post(String url, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
            if (entry.getValue() != null) {
                form.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        byte[] data = form.toString().getBytes("UTF-8");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setFixedLengthStreamingMode(data.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(data);
            } finally {
                out.close();
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " " + connection.getResponseMessage());
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                return new String(bytes.toByteArray(), "UTF-8");
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
