/*
 * Handles the birthday dialog's result. For a picked date it passes the "year-month-day" string to
 * zkjaEeH.QQnjXRh and, with key "birthday", to the delegate's preferences, then finds that date's
 * sign and moves the delegate's pager to it. For a cancel it calls zkjaEeH.UkzaVcq.
 */
package com.module.horoscope.main.choose;

import android.arch.lifecycle.zkjaEeH;

import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;

import java.util.Calendar;

final class BirthdayPickListener implements DatePickListener {
  private ChooseZodiacDelegate delegate;

  BirthdayPickListener(ChooseZodiacDelegate delegate) {
    this.delegate = delegate;
  }

  @Override public final void onCancel() {
    zkjaEeH.UkzaVcq();
  }

  @Override public final void onDateSet(int year, int month, int day) {
    String birthday = year + "-" + month + "-" + day;
    zkjaEeH.QQnjXRh(birthday);
    ChooseZodiacDelegate.preferences.MMqIfDd("birthday", birthday);
    Calendar calendar = Calendar.getInstance();
    // The month arrives 1-based from the dialog, so month 3 becomes Calendar's month 2.
    calendar.set(year, month - 1, day);
    ZodiacSign zodiacByDate = ZodiacRepository.INSTANCE.getZodiacByDate(calendar);
    ZodiacSign indexZodiac = delegate.adapter.getCurrentZodiac();
    // Step the pager one page at a time until it shows the sign of the picked birthday.
    if (zodiacByDate != indexZodiac) {
      // Steps by the index gap without wrapping: target 7 from shown 3 gives four forward steps,
      // and target 1 from shown 11 gives ten steps back.
      int cz = zodiacByDate.getIndex() - indexZodiac.getIndex();
      if (cz > 0) {
        for (int i = 0; i < cz; i++) {
          delegate.titleViewPager.setCurrentItem(delegate.titleViewPager.getCurrentItem() + 1);
        }
      } else {
        for (; cz < 0; cz++) {
          delegate.titleViewPager.setCurrentItem(delegate.titleViewPager.getCurrentItem() - 1);
        }
      }
    }
  }
}
