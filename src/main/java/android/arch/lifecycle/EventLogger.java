package android.arch.lifecycle;

import com.amazon.utils.AnalyticsLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The recorder of analytics events: keeps the latest events with their values, and logs them. */
public class EventLogger {

    private static final int KEEP = 500;
    private static final List<Object[]> EVENTS = new ArrayList<>();

    public static void logEvent(String name, Object... values) {
        Object[] event = new Object[values.length + 1];
        event[0] = name;
        System.arraycopy(values, 0, event, 1, values.length);
        synchronized (EVENTS) {
            if (EVENTS.size() == KEEP) {
                EVENTS.remove(0);
            }
            EVENTS.add(event);
        }
        AnalyticsLogger.d("Event", Arrays.toString(event));
    }

    /** The recorded events, oldest first: each is the name followed by its values. */
    public static List<Object[]> getEvents() {
        synchronized (EVENTS) {
            return Collections.unmodifiableList(new ArrayList<>(EVENTS));
        }
    }
}
