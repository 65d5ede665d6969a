/*
 * Second data-entry page of the long guide. Each time it becomes visible, it shows the stored user
 * name in a label and preselects the stored gender. On confirm it saves the selected gender to
 * GuidePrefs and moves the parent pager to page 3, the birth page. Back and completion both step
 * the pager back one page, to the name page.
 */
package com.module.horoscope.splash.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.module.horoscope.splash.GuidePrefs;
import com.module.horoscope.splash.guide.view.GuideGenderLayout;
import com.module.horoscope.splash.guide.view.GuidePointLayout;
import com.module.horoscope.widget.CompletionCallback;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import palm.horoscope.tarot.reading.R;

public class GuideGenderDelegate extends CoreDelegate implements View.OnClickListener, CompletionCallback {

    private ToolbarLayout toolbar;

    private AppCompatImageView iconView;

    private AppCompatTextView labelView;

    private GuideGenderLayout genderLayout;

    private AppCompatTextView confirmView;

    private GuidePointLayout pointLayout;

    @Override
    public final Object getLayout() {
        return R.layout.bb;
    }

    @Override
    public final void initViews(View rootView) {
        toolbar = rootView.findViewById(R.id.guide_gender_toolbar);
        iconView = rootView.findViewById(R.id.guide_gender_iv);
        labelView = rootView.findViewById(R.id.guide_gender_label);
        genderLayout = rootView.findViewById(R.id.guide_gender_layout);
        confirmView = rootView.findViewById(R.id.guide_gender_confirm);
        pointLayout = rootView.findViewById(R.id.guide_point_layout);
    }

    @Override
    public final void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        toolbar.setTitle("");
        toolbar.setOnBackClickListener(this);
        confirmView.setOnClickListener(this);
        // Marks the second progress point, for the second data-entry page.
        pointLayout.showSecondPoint();
    }

    @Override
    public final void onVisible() {
        super.onVisible();

        // 读取名称
        final String islandName = getResources().getString(R.string.m6,
                GuidePrefs.getInstance().getUserName());
        // Reading the name in onVisible rather than onBindView picks up a name saved on the
        // previous page after this page was created.
        labelView.setText(islandName);

        // 读取性别
        final int userGender = GuidePrefs.getInstance().getUserGender();
        // The stored value is passed as it is; it shares its coding with
        // GuideGenderLayout.getCurrentSelect, whose result onClick saves.
        genderLayout.selectGender(userGender);
    }

    @Override
    public final void onComplete() {
        goToPreviousPage();
    }

    @Override
    public final boolean onBackPressed() {
        goToPreviousPage();
        return true;
    }

    /**
     * The parent fragment must be a GuideDelegate, or the cast throws.
     */
    private void goToPreviousPage() {
        ((GuideDelegate) getParentFragment()).goToPreviousPage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guide_gender_confirm:
                // Whatever the layout reports is saved without any check.
                final int gender = genderLayout.getCurrentSelect();
                GuidePrefs.getInstance().setUserGender(gender);

                final GuideDelegate parentDelegate = (GuideDelegate) getParentFragment();
                // Page 3 is the birth page in GuideDelegate's five-page list.
                parentDelegate.goToPage(3);

                break;

            default:
                break;
        }
    }
}
