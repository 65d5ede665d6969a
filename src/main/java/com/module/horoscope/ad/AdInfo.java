/*
 * Pairs a label with an integer value; both are set only in the constructor and exposed through
 * getters. A static helper opens the website URL from ContactInfo through ClickUtils.
 */
package com.module.horoscope.ad;

import android.content.ActivityNotFoundException;
import android.content.Context;

import com.module.horoscope.app.ContactInfo;
import com.module.horoscope.util.ClickUtils;

@SuppressWarnings("WeakerAccess") public final class AdInfo {
  private String label;
  private int value;

  public static void openWebsite(Context context) {
    // ActivityNotFoundException is swallowed, so a device with no app able to open the link simply
    // does nothing.
    try {
      ClickUtils.openUrl(context,
          ContactInfo.websiteUrl);
    } catch (ActivityNotFoundException e) {
      // no app can open the link
    }
  }

  public AdInfo(String label, int value) {
    this.label = label;
    this.value = value;
  }

  public final String getLabel() {
    return label;
  }

  public final int getValue() {
    return value;
  }
}
