/*
 * In-memory queue of JSON events per upload mode. Every method locks the store, so inserts and
 * takes from different threads do not interleave, and events leave in the order they were
 * inserted.
 */
package app.abtest;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Stats events waiting for upload, by mode. */
final class EventStore {

    private final Map<UploadMode, List<JSONObject>> events = new EnumMap<>(UploadMode.class);

    synchronized int count(UploadMode mode) {
        List<JSONObject> list = events.get(mode);
        return list == null ? 0 : list.size();
    }

    synchronized void insert(UploadMode mode, JSONObject json) {
        List<JSONObject> list = events.get(mode);
        if (list == null) {
            list = new ArrayList<>();
            events.put(mode, list);
        }
        list.add(json);
    }

    /**
     * Removes up to max of the oldest events; an unknown mode, or a max of zero or less, gives an
     * empty list. Example: five queued with max 3 returns the first three and leaves two.
     */
    synchronized List<JSONObject> take(UploadMode mode, int max) {
        List<JSONObject> list = events.get(mode);
        List<JSONObject> out = new ArrayList<>();
        while (list != null && !list.isEmpty() && out.size() < max) {
            out.add(list.remove(0));
        }
        return out;
    }
}
