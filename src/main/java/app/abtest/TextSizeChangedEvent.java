package app.abtest;

/** Posted on EventBus when the user picks another text size. */
public class TextSizeChangedEvent {
}
