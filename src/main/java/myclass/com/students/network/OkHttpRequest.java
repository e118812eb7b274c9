/*
 * Sends HTTP requests with OkHttp and reports each outcome to an OkHttpInterface on the main
 * thread. The constructor builds the request, queues a start callback and enqueues the call.
 * OkHttp's background thread reads and closes the response, then hands the result back through the
 * main-thread handler as success or failure, always followed by finish. The static client is
 * shared by every instance. The school.api system property, read on each request, can send every
 * call to another origin.
 */
package myclass.com.students.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends one request as soon as it is constructed. POST sends the params form-encoded, GET sends
 * them as the query string. Every callback arrives on the main thread with the request code
 * passed in.
 */
public class OkHttpRequest {
    // When this system property holds an origin (e.g. http://127.0.0.1:8089), every request goes
    // there, keeping the URL's path and query.
    private static final String API_HOST_PROPERTY = "school.api";

    /**
     * One client for the whole process, so every request shares its connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Posts run in the order they were queued, which keeps start ahead of the result for the same
     * request.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public enum Method {
        POST, GET
    }

    // files: every caller passes the empty RequestParam.getNull(), nothing is uploaded, so it is
    // unused. flag: no caller shows what it means; it is unused too.
    public OkHttpRequest(Context context, Method method, String url, Map<String, String> params,
                         Map<String, String> files, final int requestCode, boolean flag,
                         final OkHttpInterface listener) {
        // A malformed url makes HttpUrl.get throw out of the constructor, before any listener
        // callback runs.
        HttpUrl httpUrl = apiUrl(url);
        Request.Builder builder = new Request.Builder();
        if (method == Method.GET) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            // params must not be null; an empty map gives a URL without a query string here, or an
            // empty form body below.
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
            builder.url(urlBuilder.build()).get();
        } else {
            FormBody.Builder formBody = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                formBody.add(param.getKey(), param.getValue());
            }
            builder.url(httpUrl).post(formBody.build());
        }

        // Posted before the call is enqueued, so onOkHttpStart is already queued when any result
        // post arrives behind it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onOkHttpStart(requestCode);
            }
        });

        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A network failure has no response, so it reports status 0 and a null
                        // body.
                        listener.onOkHttpFailure(requestCode, 0, null, e);
                        listener.onOkHttpFinish(requestCode);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Status and success are taken before the body is read, because the response is
                // closed right after.
                final int statusCode = response.code();
                final boolean successful = response.isSuccessful();
                String text = null;
                IOException error = null;
                try {
                    // string() blocks while it reads, which is fine on OkHttp's thread; close in
                    // finally releases the connection even when reading fails.
                    text = response.body().string();
                } catch (IOException e) {
                    error = e;
                } finally {
                    response.close();
                }
                final String body = text;
                final IOException readError = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Success needs a 2xx status and a fully read body; a non-2xx reply still
                        // hands its body text to onOkHttpFailure, with readError null.
                        if (successful && readError == null) {
                            listener.onOkHttpSuccess(requestCode, statusCode, body);
                        } else {
                            listener.onOkHttpFailure(requestCode, statusCode, body, readError);
                        }
                        // Runs after exactly one of success or failure, so a listener can end its
                        // progress state here.
                        listener.onOkHttpFinish(requestCode);
                    }
                });
            }
        });
    }

    /**
     * Keeps the path and query and swaps in the property's scheme, host and port; for example, a
     * request for /list.php?id=1 keeps that path and query but goes to the property's origin. An
     * empty or unset property leaves the URL as given.
     */
    private static HttpUrl apiUrl(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        String origin = System.getProperty(API_HOST_PROPERTY);
        if (origin == null || origin.isEmpty()) {
            return httpUrl;
        }
        HttpUrl host = HttpUrl.get(origin);
        return httpUrl.newBuilder()
                .scheme(host.scheme())
                .host(host.host())
                .port(host.port())
                .build();
    }
}
