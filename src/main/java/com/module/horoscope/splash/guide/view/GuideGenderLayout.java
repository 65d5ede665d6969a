/*
 * Lets the user pick one of two genders by tapping an icon, and shows the choice by swapping the
 * two icons' backgrounds and text colours. Taps and selectGender both go through applySelection,
 * which restyles both sides at once and stores the choice as 1 for female or 2 for male;
 * getCurrentSelect reads it back. The views are found in onFinishInflate, so onClick and
 * selectGender must only run after inflation.
 */
package com.module.horoscope.splash.guide.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import palm.horoscope.tarot.reading.R;

public class GuideGenderLayout extends ConstraintLayout implements View.OnClickListener {

    private Group femaleGroup;
    private Group maleGroup;

    private AppCompatImageView femaleIconView;
    private AppCompatImageView maleIconView;
    private AppCompatTextView femaleTextView;
    private AppCompatTextView maleTextView;
    /**
     * Starts at 1 without restyling anything, so until the first tap or selectGender call the look
     * comes from the layout. After that it only ever holds 1 or 2.
     */
    private int selectedGender = 1;

    public GuideGenderLayout(Context context) {
        super(context);
    }

    public GuideGenderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideGenderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        femaleIconView = findViewById(R.id.female_iv);
        femaleTextView = findViewById(R.id.female_tv);
        maleIconView = findViewById(R.id.male_iv);
        maleTextView = findViewById(R.id.male_tv);

        femaleGroup = findViewById(R.id.female);
        maleGroup = findViewById(R.id.male);

        // Only the icons take clicks; tapping a text does not change the selection.
        femaleIconView.setOnClickListener(this);
        maleIconView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.female_iv:
                applySelection(
                        R.drawable.by, R.drawable.bz,
                        android.R.color.white, R.color.c4, 1);
                break;
            case R.id.male_iv:
                applySelection(
                        R.drawable.bz, R.drawable.by,
                        R.color.c4, android.R.color.white, 2);
                break;
        }
    }

    private void applySelection(int femaleIconRes,
                                int maleIconRes,
                                int femaleTextColorRes,
                                int maleTextColorRes,
                                int genderFlag) {
        // Each call sets all four views, so the two sides always show opposite backgrounds and
        // colours, and the chosen side's text turns white.
        femaleIconView.setBackgroundResource(femaleIconRes);
        maleIconView.setBackgroundResource(maleIconRes);
        femaleTextView.setTextColor(getContext().getResources().getColor(femaleTextColorRes));
        maleTextView.setTextColor(getContext().getResources().getColor(maleTextColorRes));
        selectedGender = genderFlag;
    }

    public int getCurrentSelect() {
        return selectedGender;
    }

    public final void selectGender(int gender) {
        // Only 1 selects female. Any other value, such as 0 or 3, selects male and stores 2.
        switch (gender) {
            case 1:
                applySelection(
                        R.drawable.by, R.drawable.bz,
                        android.R.color.white, R.color.c4, 1);
                break;
            default:
                applySelection(
                        R.drawable.bz, R.drawable.by,
                        R.color.c4, android.R.color.white, 2);
                break;
        }
    }
}
