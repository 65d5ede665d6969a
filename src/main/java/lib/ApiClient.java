/*
 * Runs HTTP calls through the shared OkHttp client from ServerSetting and files each Call under
 * the context that started it, so cancelRequests can cancel all of one context's pending calls at
 * once. enqueue registers the call before starting it, and OkHttp answers on its own thread.
 * deliver then moves the answer to the main looper, drops the call from its list, and hands the
 * code, body or error to the Reply unless the call was cancelled. getService builds a PalmApi
 * bound to this client's url and the given context.
 */
package lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's HTTP client for the palm services: requests are tied to a context, so a screen can
 * cancel its own; answers reach the caller on the main thread.
 */
public final class ApiClient {

    /**
     * Shared client with a null url; getService on it gives a PalmApi with no address, so callers
     * needing a real endpoint use create.
     */
    private static final ApiClient INSTANCE = new ApiClient(null);
    /**
     * Weak keys let a context's entry go once the context is collected; every read or write of
     * this map and its lists holds its lock.
     */
    private static final Map<Context, List<Call>> calls = new WeakHashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final String url;

    private ApiClient(String url) {
        this.url = url;
    }

    public static ApiClient create(String url) {
        return new ApiClient(url);
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public Object getService(Context context) {
        return new PalmApi(url, context);
    }

    /**
     * The list is detached under the lock and cancelled outside it. Calls that finish later still
     * reach deliver, which removes them from the detached list and skips the reply because they
     * are cancelled.
     */
    public void cancelRequests(Context context) {
        List<Call> list;
        synchronized (calls) {
            list = calls.remove(context);
        }
        if (list != null) {
            for (Call call : list) {
                call.cancel();
            }
        }
    }

    /** What a request answered: the HTTP code and body, or the error when none came. */
    public interface Reply {
        void onReply(int code, String body, IOException error);
    }

    /**
     * The list is captured here so that deliver removes the call from the same list it was added
     * to, even after cancelRequests has dropped the context's entry.
     */
    public static void enqueue(Context context, Request request, final Reply reply) {
        final Call call = ServerSetting.client().newCall(request);
        final List<Call> list;
        synchronized (calls) {
            List<Call> existing = calls.get(context);
            if (existing == null) {
                existing = new ArrayList<>();
                calls.put(context, existing);
            }
            list = existing;
            list.add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // No HTTP answer came, so the code is reported as -1 with a null body.
                deliver(list, call, reply, -1, null, e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                String body;
                try {
                    // The body is read fully before the finally closes the response; a read
                    // failure is delivered with the real code and no body.
                    body = response.body() == null ? null : response.body().string();
                } catch (IOException e) {
                    deliver(list, call, reply, response.code(), null, e);
                    return;
                } finally {
                    response.close();
                }
                deliver(list, call, reply, response.code(), body, null);
            }
        });
    }

    /**
     * Posting to the main looper makes removal and the reply happen on the main thread.
     * Cancellation is checked there, so a call cancelled after its answer arrived never reaches
     * the reply.
     */
    private static void deliver(final List<Call> list, final Call call, final Reply reply,
                                final int code, final String body, final IOException error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (calls) {
                    list.remove(call);
                }
                if (!call.isCanceled()) {
                    reply.onReply(code, body, error);
                }
            }
        });
    }
}
