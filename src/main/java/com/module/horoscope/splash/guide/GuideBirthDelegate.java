/*
 * Third data-entry page of the long guide. It collects a birth date with a DatePicker and stores
 * it in GuidePrefs as a year-month-day string. It then derives the zodiac sign from that date,
 * saves the sign and moves the parent pager to page 4. Each time the page becomes visible it
 * reloads the user name into the label and the saved birthday into the picker, or 1 January 1990
 * when nothing is stored. Back and completion both step the pager back one page.
 */
package com.module.horoscope.splash.guide;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.module.horoscope.splash.GuidePrefs;
import com.module.horoscope.splash.guide.view.GuidePointLayout;
import com.module.horoscope.widget.CompletionCallback;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import java.lang.reflect.Field;
import java.util.Calendar;

import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;

import palm.horoscope.tarot.reading.R;

public class GuideBirthDelegate extends CoreDelegate implements View.OnClickListener, CompletionCallback {

    private ToolbarLayout toolbar;

    private AppCompatImageView iconView;

    private AppCompatTextView labelView;

    private DatePicker datePicker;

    private AppCompatTextView confirmView;

    private GuidePointLayout pointLayout;

    @Override
    public final Object getLayout() {
        return R.layout.ba;
    }

    @Override
    public final void initViews(View rootView) {
        toolbar = rootView.findViewById(R.id.guide_birth_toolbar);
        iconView = rootView.findViewById(R.id.guide_birth_iv);
        labelView = rootView.findViewById(R.id.guide_birth_label);
        datePicker = rootView.findViewById(R.id.guide_date_picker);
        confirmView = rootView.findViewById(R.id.guide_birth_confirm);
        pointLayout = rootView.findViewById(R.id.guide_point_layout);
    }

    @Override
    public final void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        toolbar.setTitle("");
        toolbar.setOnBackClickListener(this);
        confirmView.setOnClickListener(this);
        pointLayout.showThirdPoint();

        // 修改 DatePicker 分割线颜色
        LinearLayout mSpinners = (LinearLayout) ((LinearLayout) datePicker.getChildAt(0)).getChildAt(0);
        // Walks the picker's inner spinner row (first child of first child) and casts every child
        // there to NumberPicker; any other kind of child throws ClassCastException.
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            final NumberPicker np = (NumberPicker) mSpinners.getChildAt(i);
            // Reflection finds the private mSelectionDivider field by name and replaces it with a
            // transparent drawable, which hides the divider lines; if no field has that name, the
            // picker is left unchanged.
            for (Field pf : NumberPicker.class.getDeclaredFields()) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        pf.set(np, new ColorDrawable(Color.TRANSPARENT));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    // Stops after the first matching field, even when setting it failed.
                    break;
                }
            }
        }

        // 限制起止日期
        final Calendar calendar = Calendar.getInstance();
        // Today's year is read before the same calendar is reused to build both limits.
        final int year = calendar.get(Calendar.YEAR),
                month = calendar.get(Calendar.MONTH),
                day = calendar.get(Calendar.DAY_OF_MONTH);
        // The lower limit is 1 January 1900, since MONTH is zero-based and 0 is January; the time
        // of day stays at the current time.
        calendar.set(Calendar.YEAR, 1900);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        datePicker.setMinDate(calendar.getTimeInMillis());
        // The upper limit is 31 December of the current year, so dates later in this year can
        // still be picked.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, 11);
        calendar.set(Calendar.DAY_OF_MONTH, 31);
        datePicker.setMaxDate(calendar.getTimeInMillis());
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        // The label is a formatted resource that takes the stored user name as its argument.
        String islandName = getResources().getString(R.string.qm,
                GuidePrefs.getInstance().getUserName());
        labelView.setText(islandName);
        // 读取出生日期
        final String birthday = GuidePrefs.getInstance().getBirthday();
        // With no stored birthday, the picker starts at 1990-01-01, with month index 0.
        if(TextUtils.isEmpty(birthday)) {
            datePicker.init(1990, 0, 1, null);
            return;
        }

        // The stored format is year-month-day with a one-based month, so "1995-7-3" becomes
        // init(1995, 6, 3); a value without three numeric parts throws.
        final String[] split = birthday.split("-");
        datePicker.init(Integer.valueOf(split[0]), Integer.valueOf(split[1]) - 1, Integer.valueOf(split[2]), null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guide_birth_confirm:
                final int year = datePicker.getYear();
                // getMonth is zero-based, so 1 is added before saving. Month and day are not
                // zero-padded, so 3 July 1995 is stored as "1995-7-3".
                final int month = datePicker.getMonth() + 1;
                final int day =  datePicker.getDayOfMonth();
                final String birthday = year + "-" + month + "-" + day;

                GuidePrefs.getInstance().setBirthday(birthday);

                final Calendar calendar = Calendar.getInstance();
                // Calendar.set takes a zero-based month again, hence month - 1; the zodiac sign is
                // computed from this date.
                calendar.set(year, month - 1, day );
                final ZodiacSign sign = ZodiacRepository.getSign(calendar);
                ZodiacRepository.saveSign(sign);

                final GuideDelegate parentDelegate = (GuideDelegate) getParentFragment();
                // Page 4 is the permission page in the five-page list that GuideDelegate builds.
                parentDelegate.goToPage(4);

                break;

            default:
                break;
        }
    }

    @Override
    public final void onComplete() {
        goToPreviousPage();
    }

    /**
     * The parent fragment must be a GuideDelegate, or the cast throws.
     */
    private void goToPreviousPage() {
        ((GuideDelegate) getParentFragment()).goToPreviousPage();
    }

    @Override
    public final boolean onBackPressed() {
        goToPreviousPage();
        // Returns true after stepping back, consuming the press.
        return true;
    }
}
