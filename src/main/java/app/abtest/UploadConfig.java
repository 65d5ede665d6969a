package app.abtest;

/** The settings and the store of an upload task. */
final class UploadConfig {

    final SyncSettings settings;
    final EventStore store = new EventStore();

    UploadConfig(SyncSettings settings) {
        this.settings = settings;
    }
}
