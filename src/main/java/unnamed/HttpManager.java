/*
 * One shared OkHttp client posts form-encoded fields. A main-looper Handler then hands back the
 * reply body or the error text, so callbacks can touch views.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts forms with OkHttp and answers on the main thread.
 */
public class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public void request(String url, Map<String, String> params, ExamRequestCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        // Each map entry becomes one form field.
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf turns a null exception message into the text "null" instead of
                // passing null on.
                handler.post(() -> callback.onFailure(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on OkHttp's worker thread. Any HTTP status reaches
                // onSuccess, including error codes.
                String body = response.body().string();
                handler.post(() -> callback.onSuccess(body));
            }
        });
    }
}
