/*
 * Shows a spinner-style date picker for the birthday, restyles it by stripping margins and the
 * selection divider lines, bounds and presets its range, and reports the chosen date through a
 * DatePickListener. onContentReady does all view setup, and onClick dismisses the dialog and then
 * forwards the result with a 1-based month. setCallback must be called before show for either
 * button to do anything.
 */
package com.module.horoscope.main.choose;

import android.app.Activity;
import android.arch.lifecycle.zkjaEeH;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.amazon.utils.ksekXzH;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.dialog.MessageDialog;

import java.lang.reflect.Field;
import java.util.Calendar;

import palm.horoscope.tarot.reading.R;

public final class BirthdayPickerDialog extends MessageDialog implements View.OnClickListener {
  /**
   * Created once at class load from the app context; onContentReady reads a prior "birthday" value
   * from it.
   */
  private static final ksekXzH preferences =
      zkjaEeH.MMqIfDd(MainApp.getAppContext());

  private AppCompatTextView cancelView;
  private AppCompatTextView confirmView;
  private DatePicker datePicker;
  private DatePickListener callback2 = null;

  public BirthdayPickerDialog(Activity activity) {
    super(activity, R.layout.d1);
  }

  public final BirthdayPickerDialog setCallback(DatePickListener callback) {
    callback2 = callback;
    return this;
  }

  @Override protected final void onContentReady() {
    super.onContentReady();
    datePicker = findViewById(R.id.dialog_common_date_picker);
    cancelView = findViewById(R.id.dialog_alert_cancel);
    confirmView = findViewById(R.id.dialog_alert_confirm);
    // Blocks focus on the inner NumberPicker text fields so values change by scrolling only.
    datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
    // The casts assume the picker's first child holds a row of NumberPickers; any other child type
    // throws ClassCastException here.
    LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);  //获取整个布局
    LinearLayout llSecond = (LinearLayout) llFirst.getChildAt(0); // 获取显示的控件布局
    for (int i = 0; i < llSecond.getChildCount(); i++) {
      NumberPicker ll = (NumberPicker) llSecond.getChildAt(i);
      LinearLayout.LayoutParams layoutParams =
          (android.widget.LinearLayout.LayoutParams) ll.getLayoutParams();
      layoutParams.setMargins(0, 0, 0, 0);
      if (Build.VERSION.SDK_INT>17){
        layoutParams.setMarginStart(0);
        layoutParams.setMarginEnd(0);
      }
      // Reflects into NumberPicker's private "mSelectionDivider" field and swaps in a transparent
      // drawable to hide the divider lines. A failure is printed, and that picker keeps its
      // dividers.
      Field[] pickerFields = NumberPicker.class.getDeclaredFields();  //NumberPicker类
      for (Field pf : pickerFields) {
        if (pf.getName().equals("mSelectionDivider")) {   //设置山下分割线
          pf.setAccessible(true);
          try {
            pf.set(ll, new ColorDrawable(Color.TRANSPARENT));
          } catch (IllegalArgumentException e) {
            e.printStackTrace();
          } catch (Resources.NotFoundException e) {
            e.printStackTrace();
          } catch (IllegalAccessException e) {
            e.printStackTrace();
          }
          break;
        }
      }
    }
    Calendar calendar = Calendar.getInstance();
    final int year = calendar.get(Calendar.YEAR);
    final int month = calendar.get(Calendar.MONTH);
    final int day = calendar.get(Calendar.DAY_OF_MONTH);
    // 起始时间: 1900.1.1
    calendar.set(Calendar.YEAR, 1900);
    calendar.set(Calendar.MONTH, Calendar.JANUARY);
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    datePicker.setMinDate(calendar.getTimeInMillis());
    // 截止时间: 当年12.31
    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.MONTH, Calendar.DECEMBER);
    calendar.set(Calendar.DAY_OF_MONTH, 31);
    datePicker.setMaxDate(calendar.getTimeInMillis());
    if (TextUtils.isEmpty(preferences.BrTPDEK("birthday", ""))) {
      // With no saved birthday the picker opens at today's month and day, twenty years back; in
      // year Y it opens at Y-20.
      datePicker.init(year - 20, month, day, null);
    } else {
      // The saved value is "year-month-day" with a 1-based month, so month 3 becomes 2 for
      // DatePicker. Fewer than three parts or a non-number throws.
      String[] date_array = preferences.BrTPDEK("birthday", "").split("-");
      int d_y = Integer.valueOf(date_array[0]);
      int d_m = Integer.valueOf(date_array[1]) - 1;
      int d_d = Integer.valueOf(date_array[2]);
      datePicker.init(d_y, d_m, d_d, null);
    }
    confirmView.setOnClickListener(this);
    cancelView.setOnClickListener(this);
  }

  @Override public final void onClick(View view) {
    switch (view.getId()) {
      case R.id.dialog_alert_confirm: {
        if (callback2 != null) {
          // Dismisses first, then converts DatePicker's 0-based month back to 1-based for the
          // listener.
          cancel();
          callback2.onDateSet(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
        }
        break;
      }
      case R.id.dialog_alert_cancel: {
        // With no callback set, neither button dismisses the dialog.
        if (callback2 != null) {
          cancel();
          callback2.onCancel();
        }
      }
    }
  }
}
