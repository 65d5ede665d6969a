// Stand-in for the ad SDK's reward-video unit: loads at once, shows nothing, closes on the next main-loop turn, and rewards only on a test's call.
package androidx.versionedparcelable;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideo {
    private static RewardedVideo showing;

    private final String placement;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private ScreenOwner listener;

    public RewardedVideo(String placement) {
        this.placement = placement;
    }

    public String getPlacement() {
        return placement;
    }

    public void load(ScreenOwner listener) {
        loaded = true;
        if (listener != null) {
            listener.onRewardLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the video; it closes by itself on the next turn of the main loop. */
    public boolean show(Activity activity, ScreenOwner listener) {
        ScreenOwner target = listener != null ? listener : new ScreenOwner() {
        };
        if (!loaded || activity == null) {
            target.onRewardFailed(loaded ? "no activity" : "not loaded");
            return false;
        }
        loaded = false;
        this.listener = target;
        showing = this;
        target.onRewardShow();
        handler.post(this::close);
        return true;
    }

    private void close() {
        if (showing == this) {
            showing = null;
        }
        ScreenOwner target = listener;
        listener = null;
        if (target != null) {
            target.onRewardClose();
        }
    }

    /** The placement of the video showing now, or null. */
    public static String getShowingPlacementForTest() {
        return showing == null ? null : showing.placement;
    }

    /** Test hook: the viewer watched the showing video to the end; its listener gets the reward. */
    public static boolean grantRewardForTest() {
        RewardedVideo video = showing;
        if (video == null || video.listener == null) {
            return false;
        }
        video.listener.onRewarded();
        return true;
    }
}
