// Stand-in for the ad SDK's reward-video callbacks (named ScreenOwner by the app): every callback is optional.
package androidx.versionedparcelable;

public interface ScreenOwner {
    default void onRewardLoaded() {
    }

    default void onRewardShow() {
    }

    default void onRewarded() {
    }

    default void onRewardClose() {
    }

    default void onRewardFailed(String error) {
    }
}
