package app.abtest;

/** A stats event a feature sends under its own name. */
public class CustomStatsEvent extends StatsEvent {

    public CustomStatsEvent(int src, String eventName) {
        super(src, eventName);
    }
}
