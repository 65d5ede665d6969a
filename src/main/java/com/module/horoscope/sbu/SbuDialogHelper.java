/*
 * Drives the subscription page's exit offer and per-source ads. The caller sets the item list with
 * setItems, and showExitDialog then picks one item and shows it in a bottom dialog. The dialog's
 * callback returns to this helper's delegate and source.
 */
package com.module.horoscope.sbu;

import android.arch.lifecycle.zkjaEeH;
import android.text.TextUtils;

import com.module.horoscope.ad.AdFlags;

import java.util.List;

import app.abtest.AppContextHolder;
import app.abtest.BottomDialogBuilder;

public final class SbuDialogHelper {

  /**
   * Page source, such as "open" or "face"; read by SbuDialogCallback for logging and by
   * showAdForSource.
   */
  String source;
  private List<SbuItem> items;
  SbusDelegate delegate;

  public SbuDialogHelper(SbusDelegate delegate, String source) {
    this.source = source;
    this.delegate = delegate;
  }

  static boolean getBoolean(String key, boolean defValue) {
    return zkjaEeH.MMqIfDd(AppContextHolder.getContext()).twxjNVS(key, defValue);
  }

  /** Closes the subscription page. */
  public final void dismiss() {
    delegate.onClose();
  }

  /** Offers the last item before the page closes. */
  public final void show2() {
    showExitDialog();
  }

  public final SbuDialogHelper setItems(List<SbuItem> items) {
    this.items = items;
    return this;
  }

  /**
   * Requires setItems to have been called, since the loop reads items. Nothing is shown if the
   * activity is finishing or the fragment is detached.
   */
  public final void showExitDialog() {
    if (delegate.getActivity().isFinishing()) return;
    if (!delegate.isAdded()) return;
    SbuItem selectedItem = null;
    // The period is an ISO 8601 string such as "P1Y" or "P1M", so only yearly items match; with
    // several yearly items the last one wins.
    for (SbuItem sbuItem : items) {
      if (sbuItem.getSkuDetails().getSubscriptionPeriod().toUpperCase().contains(("Y"))) {
        selectedItem = sbuItem;
      }
    }
    if (selectedItem == null) {
      // Falls back to the last checked item
      for (SbuItem sbuItem : items) {
        if (sbuItem.isChecked()) {
          selectedItem = sbuItem;
        }
      }
    }
    // If no item is yearly or checked, no dialog is shown and no event is logged.
    if (selectedItem != null) {
      new BottomDialogBuilder(delegate.getActivity()).setSource(source).setItem(selectedItem).setCallback(new SbuDialogCallback(this, selectedItem)).build().setCancelable(true).show();
      zkjaEeH.CGwIrmd(source);
    }
  }

  /**
   * For "open" and "icon" no ads are loaded; "face" and "gender" share the face ads. The source
   * must not be null here, because the switch would throw on it.
   */
  public final void showAdForSource() {
    if (TextUtils.equals(this.source, "open")) return;
    if (TextUtils.equals(this.source, "icon")) return;
    switch(this.source) {
      case "face":
        AdFlags.initFaceAds();
        AdFlags.loadFaceAds();
        return;
      case "gender":
        AdFlags.initFaceAds();
        AdFlags.loadFaceAds();
        return;
      case "baby":
        AdFlags.initBabyAds();
        AdFlags.loadBabyAds();
        return;
      case "lovecp":
        AdFlags.initLoveAds();
        AdFlags.loadLoveAds();
        return;
      case "lucky":
        AdFlags.initLuckyAds();
        AdFlags.loadLuckyAds();
        return;
      case "palm scan":
        AdFlags.initPalmScanAds();
        AdFlags.loadPalmScanAds();
        break;
      default:
        break;
    }
  }
}
