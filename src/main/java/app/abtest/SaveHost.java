package app.abtest;

/** Owns the listener told when data is saved. */
abstract class SaveHost {

    TaskListener listener = new NoopListener();
}
