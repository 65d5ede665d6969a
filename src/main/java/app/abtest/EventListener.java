package app.abtest;

/** Hears dispatched stats events, and the start and end of timed ones. */
public interface EventListener {

    void onEvent(EventPayload payload);

    void onStart(StatsEvent event);

    void onEnd(StatsEvent event);
}
