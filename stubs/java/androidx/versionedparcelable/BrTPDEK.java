// Stand-in for the ad SDK's reward-video listener (scrambled name): the callbacks of ScreenOwner.
package androidx.versionedparcelable;

public interface BrTPDEK extends ScreenOwner {
}
