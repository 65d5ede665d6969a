/*
 * Settings page with a daily-tip switch, a font size picker, a contact entry and a policy link.
 * initViews finds the views. initData wires the clicks, sets the switch from the tip status value
 * prefs returns and creates the page timer. Resume, pause and destroy then start, stop and release
 * that timer, so initData must run before the first resume.
 */
package com.module.horoscope.main.setting;

import android.arch.lifecycle.zkjaEeH;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import app.abtest.AppContextHolder;
import app.abtest.PageTimer;

import com.amazon.utils.ksekXzH;
import com.module.horoscope.WebPageDelegate;
import com.module.horoscope.app.ContactInfo;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.widget.CompletionCallback;
import com.module.horoscope.widget.ToolbarLayout;
import com.module.rate.RateManager;
import com.ui.core.delegate.CoreDelegate;

import palm.horoscope.tarot.reading.R;

public class SettingDelegate extends CoreDelegate implements View.OnClickListener, CompletionCallback {

  /**
   * Shared with TextSizeSelectListener, which passes the chosen size under "global_text_size"
   * through this same object.
   */
  static final  ksekXzH          prefs              = zkjaEeH.MMqIfDd(MainApp.getAppContext());
  private       SwitchCompat   notificationSwitch;
  private       AppCompatTextView      contactView;
  private       AppCompatTextView      policyView;
  private       AppCompatTextView      fontSizeView;
  private       ToolbarLayout  toolbar;
  private       PageTimer presenter          = null;

  @Override
  public final Object getLayoutId() {
    return R.layout.c1;
  }

  @Override
  public final void initViews(View root) {
    toolbar = root.findViewById(R.id.setting_toolbar);
    toolbar.setTitle(R.string.pt);
    notificationSwitch = root.findViewById(R.id.setting_notification_switch);
    contactView = root.findViewById(R.id.setting_contact_tv);
    policyView = root.findViewById(R.id.setting_policy_tv);
    fontSizeView = root.findViewById(R.id.setting_font_size);
  }

  @Override
  public final void initData(@Nullable Bundle savedInstanceState, View root) {
    toolbar.setOnBackClickListener(this);
    fontSizeView.setOnClickListener(this);
    contactView.setOnClickListener(this);
    policyView.setOnClickListener(this);

    ksekXzH  prefs = zkjaEeH.MMqIfDd(AppContextHolder.getContext());
    // The switch is set before its listener is attached, so restoring the state does not fire
    // NotificationSwitchListener. Any value other than 1, including the fallback 0, shows it off.
    notificationSwitch.setChecked(prefs.BrTPDEK("everyday_tip_open_status", 0) == 1);
    notificationSwitch.setOnCheckedChangeListener(new NotificationSwitchListener(this, prefs));

    // The timer is created only once per delegate instance, even if initData runs again.
    if (presenter == null) {
      presenter = zkjaEeH.OBvUfqP("setting");
    }
  }

  @Override
  public void onClick(View v) {
    final int id = v.getId();
    switch (id) {
      case R.id.setting_font_size:
        // The size code, default 1, preselects the dialog's radio button, and
        // TextSizeSelectListener receives the new choice.
        final int fontSize = prefs.BrTPDEK("global_text_size", 1);
        TextSizeDialog dialog = new TextSizeDialog(getHostActivity(), fontSize);
        dialog.setOnTextSizeSelectedListener(new TextSizeSelectListener(this))
              .configureCancelable().setBackPressEnabled(true)
              .show();
        break;
      case R.id.setting_contact_tv:
        zkjaEeH.wJmWFKt();
        RateManager.sendFeedbackEmail((Context) getHostActivity(), ContactInfo.getSupportEmail());
        break;
      case R.id.setting_policy_tv:
        // Passes the link's visible text and the site URL to the web page delegate.
        start(WebPageDelegate.newInstance(policyView.getText().toString(), ContactInfo.websiteUrl));
        break;
      default:
        break;
    }
  }

  @Override
  public final void onDelegateResume() {
    super.onDelegateResume();
    zkjaEeH.OBvUfqP();
    presenter.start();
  }

  @Override
  public final void onDelegatePause() {
    super.onDelegatePause();
    presenter.stop();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.release();
  }

  @Override
  public final void onComplete() {
    popTo();
  }

}
