package app.abtest;

/** What the disk cache keeps of a loaded image: the source data. */
public enum ImageSource {
    SOURCE
}
