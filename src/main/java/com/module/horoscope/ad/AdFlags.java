package com.module.horoscope.ad;

public class AdFlags {
  static {
    AdFlags.class.getSimpleName();
  }

  /**
   * Every check returns false and every load, show or release call does nothing, so callers always
   * see ads as off or not ready.
   */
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
}
