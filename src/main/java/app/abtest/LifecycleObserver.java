package app.abtest;

/** Told when the store it watches changes. */
public interface LifecycleObserver {

    void onChanged();
}
