/*
 * Sends events to a list of listeners. The list starts with a wrapper built from the
 * ConfigProvider, followed by any listeners queued in the static pending list. dispatchEvent
 * forwards a payload only when its JSON has a nonzero src and a nonempty event, while notifyStart
 * and notifyEnd forward to every listener unconditionally.
 */
package app.abtest;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class EventDispatcher {
    /**
     * Shared by all instances: listeners queued here are handed to the next dispatcher that is
     * constructed.
     */
    private static List<EventListener> pending = new ArrayList();
    private List<EventListener> listeners = new ArrayList();

    public EventDispatcher(ConfigProvider configProvider) {
        EventListener wrapper = new EventListenerWrapper(configProvider);
        if (!this.listeners.contains(wrapper)) {
            this.listeners.add(wrapper);
        }
        // Pending listeners move into this dispatcher and the static list is emptied, so only the
        // first dispatcher built after they were queued receives them.
        this.listeners.addAll(pending);
        pending.clear();
    }

    public final void dispatchEvent(EventPayload payload) {
        JSONObject obj = payload.getJson();
        if (obj != null) {
            int src = obj.optInt("src", 0);
            String event = obj.optString("event", "");
            // A payload with src 0, or with src missing (which defaults to 0), or with an empty
            // event is dropped, and so is one with no JSON at all.
            if (src != 0 && !TextUtils.isEmpty(event)) {
                for (EventListener listener : this.listeners) {
                    listener.onEvent(payload);
                }
            }
        }
    }

    public final void notifyStart(StatsEvent event) {
        for (EventListener listener : this.listeners) {
            listener.onStart(event);
        }
    }

    public final void notifyEnd(StatsEvent event) {
        for (EventListener listener : this.listeners) {
            listener.onEnd(event);
        }
    }
}
