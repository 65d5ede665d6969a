/*
 * Static entry points for ads. Each feature-flag query here returns false and the general load,
 * show and release hooks do nothing. Rewarded videos, by contrast, are real objects cached per
 * source name. Each init method creates its source's cached RewardedVideo, each load method also
 * calls load(null) on it, and showRewardVideo starts a load on demand before showing.
 */
package com.module.horoscope.ad;

import android.app.Activity;

import androidx.versionedparcelable.RewardedVideo;
import androidx.versionedparcelable.ScreenOwner;

import java.util.HashMap;
import java.util.Map;

public class AdFlags {
  /**
   * Keyed by source name. Entries are never removed, so each source keeps one RewardedVideo for
   * the life of the process.
   */
  private static final Map<String, RewardedVideo> rewardVideos = new HashMap<>();

  static {
    AdFlags.class.getSimpleName();
  }

  public static boolean isTestMode() {
    return false;
  }

  public static boolean isCacheReady() {
    return false;
  }

  public static void loadAds() {
  }

  public static void preloadAds() {
  }

  public static void releaseAds() {
  }

  public static boolean isAdLoaded() {
    return false;
  }

  public static boolean isSplashEnabled() {
    return false;
  }

  public static boolean isRewardEnabled() {
    return false;
  }

  public static void showInterstitial() {
  }

  public static void hideInterstitial() {
  }

  public static boolean isNativeEnabled() {
    return false;
  }

  public static boolean isFeedEnabled() {
    return false;
  }

  public static boolean isBannerEnabled() {
    return false;
  }

  public static boolean isInsertEnabled() {
    return false;
  }

  public static boolean isVideoEnabled() {
    return false;
  }

  public static boolean isExitEnabled() {
    return false;
  }

  public static boolean isPalmEnabled() {
    return false;
  }

  /**
   * Creates a video lazily and caches it. For example, two calls with "face" return the same
   * object, so a load started by loadFaceAds is the one showRewardVideo later shows.
   */
  private static RewardedVideo rewardVideo(String type) {
    RewardedVideo video = rewardVideos.get(type);
    if (video == null) {
      video = new RewardedVideo(type);
      rewardVideos.put(type, video);
    }
    return video;
  }

  /**
   * Shows the reward video of a source; the listener hears whether it was watched to the end.
   */
  public static boolean showRewardVideo(Activity activity, String type, ScreenOwner listener) {
    RewardedVideo video = rewardVideo(type);
    // A load is started only when none has finished. show follows at once without waiting, and its
    // boolean is returned unchanged.
    if (!video.isLoaded()) {
      video.load(null);
    }
    return video.show(activity, listener);
  }

  public static void initFaceAds() {
    rewardVideo("face");
  }

  public static void loadFaceAds() {
    rewardVideo("face").load(null);
  }

  public static void initBabyAds() {
    rewardVideo("baby");
  }

  public static void loadBabyAds() {
    rewardVideo("baby").load(null);
  }

  public static void initLoveAds() {
    rewardVideo("lovecp");
  }

  public static void loadLoveAds() {
    rewardVideo("lovecp").load(null);
  }

  public static void initLuckyAds() {
    rewardVideo("lucky");
  }

  public static void loadLuckyAds() {
    rewardVideo("lucky").load(null);
  }

  public static void initPalmScanAds() {
    rewardVideo("palm scan");
  }

  public static void loadPalmScanAds() {
    rewardVideo("palm scan").load(null);
  }

  /**
   * Shares the "palm scan" entry with loadPalmScanAds, so either call loads the same video.
   */
  public static void preloadVideoAd() {
    rewardVideo("palm scan").load(null);
  }

  /**
   * "sbu" has no matching init method; the first call here creates its entry.
   */
  public static void preloadSbuAd() {
    rewardVideo("sbu").load(null);
  }
}
