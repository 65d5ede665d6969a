/*
 * Drives the zodiac choosing screen: a ViewPager of signs with previous and next buttons, a large
 * sign image that follows the pager, a birthday dialog that jumps the pager to the matching sign,
 * and a start button that saves the shown sign and closes. initViews binds the views, setupViews
 * wires listeners, pager and adapter, and the visibility and destroy hooks drive a page timer.
 * preferences, adapter and titleViewPager are package-visible so BirthdayPickListener can use them
 * and move the pager.
 */
package com.module.horoscope.main.choose;

import android.arch.lifecycle.zkjaEeH;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.amazon.utils.ksekXzH;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.main.choose.adapter.ChooseAdapter;
import com.module.horoscope.main.choose.transformer.AlphaPageTransformer;
import com.module.horoscope.main.choose.transformer.BasePageTransformer;
import com.module.horoscope.main.choose.transformer.ScaleInTransformer;
import com.module.horoscope.main.choose.transformer.TranslationXTransformer;
import com.module.horoscope.util.ClickUtils;
import com.module.horoscope.widget.CompletionCallback;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import app.abtest.AppContextHolder;
import app.abtest.PageTimer;
import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;

import palm.horoscope.tarot.reading.R;

public class ChooseZodiacDelegate extends CoreDelegate
    implements View.OnClickListener, CompletionCallback {
  static final ksekXzH preferences =
      zkjaEeH.MMqIfDd(MainApp.getAppContext());
  private AppCompatImageView lastButton;
  private AppCompatImageView nextButton;
  private AppCompatImageView startButton;
  private AppCompatTextView zodiacQuestionView;
  private ZodiacImageView zodiacImageView;
  private PageTimer tracker = null;
  ChooseAdapter adapter;

  ViewPager titleViewPager;

  private ToolbarLayout toolbar = null;

  @Override public final Object getLayoutId() {
    return R.layout.b3;
  }

  @Override public final void initViews(View binder) {
    toolbar = binder.findViewById(R.id.toolbar);
    toolbar.setTitle("");
    titleViewPager = binder.findViewById(R.id.title_vp);
    lastButton = binder.findViewById(R.id.last);
    nextButton = binder.findViewById(R.id.next);
    startButton = binder.findViewById(R.id.sbu_start);
    zodiacQuestionView = binder.findViewById(R.id.whats_my_zodiac);
    zodiacImageView = binder.findViewById(R.id.zodiac_image);
  }

  @Override public final void setupViews(@Nullable Bundle state, View binder) {
    lastButton.setOnClickListener(this);
    nextButton.setOnClickListener(this);
    startButton.setOnClickListener(this);
    zodiacQuestionView.setOnClickListener(this);
    toolbar.setOnBackClickListener(this);
    if (tracker == null) {
      // Created only once, so a repeated setupViews keeps the same timer; onVisible, onInvisible
      // and onDestroy assume it already exists.
      tracker = zkjaEeH.OBvUfqP("select");
    }
    // Each page is transformed by scale, alpha and horizontal translation combined.
    final BasePageTransformer basePageTransformer = new ScaleInTransformer((byte) 0).addTransformer(
        new AlphaPageTransformer((byte) 0)).addTransformer(new TranslationXTransformer((byte) 0));
    titleViewPager.setPageTransformer(false, basePageTransformer);
    // Keeps two pages alive on each side of the current one.
    titleViewPager.setOffscreenPageLimit(2);
    adapter = new ChooseAdapter(AppContextHolder.getContext());
    adapter.attachToPager(titleViewPager);
    // The image view cross-fades its sign art from the pager's scroll offsets.
    titleViewPager.addOnPageChangeListener(zodiacImageView);
    // Reports "again" when a sign was saved before, otherwise "first".
    zkjaEeH.LrKqGtc(
        ZodiacRepository.INSTANCE.getSavedZodiac() != null ? "again" : "first");
  }

  @Override public final void onVisible() {
    super.onVisible();
    tracker.onResume();
  }

  @Override public final void onInvisible() {
    super.onInvisible();
    tracker.onPause();
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.whats_my_zodiac: {
        zkjaEeH.wOoSAXN();
        final BirthdayPickerDialog dialog = new BirthdayPickerDialog(getHostActivity());
        // Both callbacks are chained onto the same dialog before show; the birthday listener moves
        // this pager when a date is picked.
        dialog.setCallback(new BirthdayPickListener(this)).setCallback(
            new ZodiacDialogDismissListener(this)).configureCancelable().setBackPressEnabled(true)
            .show();
        zkjaEeH.LrKqGtc();
        break;
      }
      case R.id.last: {
        titleViewPager.setCurrentItem(titleViewPager.getCurrentItem() - 1);
        break;
      }
      case R.id.next: {
        Log.e("choose", "next==>" + (titleViewPager.getCurrentItem() + 1));
        titleViewPager.setCurrentItem(titleViewPager.getCurrentItem() + 1);
        break;
      }
      case R.id.sbu_start: {
        // Returns early on a fast repeat tap as judged by ClickUtils.
        if (ClickUtils.isFastClick()) {
          return;
        }
        final ZodiacSign zodiac = adapter.getCurrentZodiac();
        zkjaEeH.UkzaVcq(zodiac.getName());
        // Read before saveZodiac so it still holds the previous choice.
        final ZodiacSign saved = ZodiacRepository.INSTANCE.getSavedZodiac();
        ZodiacRepository.INSTANCE.saveZodiac(zodiac);
        // On a first-ever choice it sets result -1 with an empty Bundle. Otherwise it reports
        // "yes" when the new name matches the old one, else "no".
        if (saved == null) {
          setResult(-1, new Bundle());
          close();
        } else {
          zkjaEeH.HtrlBmz(TextUtils.equals(saved.getName(), zodiac.getName()) ? "yes" : "no");
          close();
        }
        break;
      }
      default:
        break;
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Assumes the image view was attached, since its page change event is created in
    // onAttachedToWindow.
    zodiacImageView.getPageChangeEvent().release();
    tracker.onDestroy();
  }

  public final boolean onBackClick() {
    close();
    return true;
  }

  @Override public final void onComplete() {
    close();
  }
}
