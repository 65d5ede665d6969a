/*
 * Groups OkHttp calls by the context that started them. add files a call under its context, remove
 * drops it when done, and cancel cancels and forgets every call of a context. All three are
 * synchronized on the one shared instance.
 */
package app.abtest;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Keeps the merge calls under way for each context, so a screen that goes away can cancel its own.
 */
public final class MergeRequestManager {
    private static final MergeRequestManager INSTANCE = new MergeRequestManager();
    private final Map<Context, List<Call>> calls = new HashMap<>();

    private MergeRequestManager() {
    }

    public static MergeRequestManager getInstance() {
        return INSTANCE;
    }

    synchronized void add(Context context, Call call) {
        List<Call> list = calls.get(context);
        if (list == null) {
            list = new ArrayList<>();
            calls.put(context, list);
        }
        list.add(call);
    }

    synchronized void remove(Context context, Call call) {
        List<Call> list = calls.get(context);
        // A context's entry is dropped when its last call goes, so the map never holds an empty
        // list.
        if (list != null && list.remove(call) && list.isEmpty()) {
            calls.remove(context);
        }
    }

    public synchronized void cancel(Context context) {
        List<Call> list = calls.remove(context);
        if (list != null) {
            for (Call call : list) {
                call.cancel();
            }
        }
    }
}
