package app.abtest;

/** Builds a stats event value by value; send() records it. */
public final class EventBuilder {

    private final StatsEvent event;

    EventBuilder(StatsEvent event) {
        this.event = event;
    }

    public EventBuilder put(String key, Object value) {
        event.getParams().put(key, value);
        return this;
    }

    public void send() {
        event.commit();
    }
}
