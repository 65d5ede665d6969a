package app.abtest;

/**
 * The three ways past a locked result: a reward video, the subscription page, or straight on for
 * a subscriber.
 */
public interface OnModeClickListener {
    void onVideoModeClick();

    void onPayModeClick();

    void onVipModeClick();
}
