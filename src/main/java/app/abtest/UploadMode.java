package app.abtest;

/** Events sent at once, or kept for a later batch. */
enum UploadMode {
    now, lazy
}
