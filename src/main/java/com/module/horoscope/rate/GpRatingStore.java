/*
 * Keeps the store-rating prompt state: whether a review succeeded, how many times the prompt was
 * refused, and when it was last refused. The values are read once from the prefs store when
 * GpRatingHolder builds the single instance. Each mutator changes the field first and then writes
 * the same key back, so the getters and storage stay in step. The static helpers build rating
 * stats events and send them.
 */
package com.module.horoscope.rate;

import android.arch.lifecycle.zkjaEeH;

import com.amazon.utils.ksekXzH;
import com.module.horoscope.app.MainApp;

import app.abtest.EventBuilder;
import app.abtest.StatsCategory;

public final class GpRatingStore {

  private ksekXzH prefs;
  private boolean reviewsSuccess;
  private int refusedTimes;
  private long refusedLast;

  /**
   * Values are read only here, so later writes to these keys made outside this class are not seen
   * by the getters.
   */
  private GpRatingStore() {
    reviewsSuccess = false;
    prefs = zkjaEeH.MMqIfDd(MainApp.getAppContext());
    reviewsSuccess =
        prefs.twxjNVS("key_gp_reviews_suc", false);
    refusedTimes =
        prefs.BrTPDEK("key_gp_refused_times", 0);
    refusedLast =
        prefs.twxjNVS("key_gp_refused_last", 0L);
  }

  public static GpRatingStore getInstance() {
    return GpRatingHolder.instance;
  }

  public final boolean isReviewsSuccess() {
    return reviewsSuccess;
  }

  public final void markReviewsSuccess() {
    reviewsSuccess = true;
    prefs.MMqIfDd("key_gp_reviews_suc", true);
  }

  public final int getRefusedTimes() {
    return refusedTimes;
  }

  /**
   * Uses wall-clock time, so getRefusedLast moves if the device clock is changed; the count and
   * the time are stored as two separate writes.
   */
  public final void recordRefused() {
    refusedTimes++;
    refusedLast = System.currentTimeMillis();
    prefs.MMqIfDd("key_gp_refused_times", refusedTimes);
    prefs.MMqIfDd("key_gp_refused_last", refusedLast);
  }

  public final long getRefusedLast() {
    return refusedLast;
  }

  /**
   * If StatsCategory has no instance yet, it is created from the application context, so logging
   * works before anything else has set it up.
   */
  private static EventBuilder track(String event) {
    StatsCategory statsCategory = StatsCategory.getInstance();
    StatsCategory category = statsCategory != null ? statsCategory : StatsCategory.create(MainApp.getAppContext());
    return category.createEvent(event);
  }

  public static void logContact() {
    track("gp_rate_contact").send();
  }

  public static void logShow(String from) {
    track("gp_rate_show").put("from", from).send();
  }


  public static void logGp() {
    track("gp_rate_gp").send();
  }

  /**
   * Unlike the other helpers this does not send; the caller must call send() on the returned
   * builder or the event is dropped.
   */
  public static EventBuilder logStar(int rate) {
    EventBuilder put = track("gp_rate_star").put("star", rate);
    return put;
  }

  /**
   * Lets GpRatingHolder construct the instance through the private constructor; the byte argument
   * is ignored.
   */
  GpRatingStore(byte ctr) {
    this();
  }
}
