package app.abtest;

/** A stats event of the app's own life (start, show, session). */
public class BasicStatsEvent extends StatsEvent {

    public BasicStatsEvent(int src, String eventName) {
        super(src, eventName);
    }
}
