/*
 * Writes each event, and the start and end of timed ones, to AnalyticsLogger under StatsCategory's
 * tag. Equality goes by the provider's identity, so two wrappers over the same provider are equal
 * and a set treats them as one.
 */
package app.abtest;

import com.amazon.utils.AnalyticsLogger;

/** The listener every dispatcher has: logs each event; one per config provider. */
final class EventListenerWrapper implements EventListener {

    private final ConfigProvider provider;

    EventListenerWrapper(ConfigProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onEvent(EventPayload payload) {
        AnalyticsLogger.log(StatsCategory.TAG, "[event] " + payload.getJson());
    }

    @Override
    public void onStart(StatsEvent event) {
        AnalyticsLogger.log(StatsCategory.TAG, "[start] " + event.getEventName());
    }

    @Override
    public void onEnd(StatsEvent event) {
        AnalyticsLogger.log(StatsCategory.TAG, "[end] " + event.getEventName());
    }

    @Override
    public boolean equals(Object o) {
        // A reference comparison, consistent with hashCode's identityHashCode; two wrappers over a
        // null provider are equal.
        return o instanceof EventListenerWrapper && ((EventListenerWrapper) o).provider == provider;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(provider);
    }
}
