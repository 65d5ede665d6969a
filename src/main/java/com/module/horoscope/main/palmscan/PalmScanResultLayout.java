/*
 * Container for four result rows and a button. onFinishInflate looks up the children and gives all
 * four rows one shared PalmResultLayoutListener. setPalmScanBean fills each row from a
 * PalmScoreRandomizer, and showResults hides the button and lifts the blur. Both public methods
 * use fields set in onFinishInflate, so they must run after inflation.
 */
package com.module.horoscope.main.palmscan;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import palm.horoscope.tarot.reading.R;

public class PalmScanResultLayout extends FrameLayout {

    /**
     * Package-visible so PalmScanResultDelegate can attach its click listener and compare clicks
     * against it.
     */
    AppCompatTextView button;
    private PalmScanResultItemLayout item1;
    private PalmScanResultItemLayout item2;
    private PalmScanResultItemLayout item3;
    private PalmScanResultItemLayout item4;

    public PalmScanResultLayout(@NonNull Context context) {
        this(context, null);
    }

    public PalmScanResultLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PalmScanResultLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PalmScanResultLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public final void showResults() {
        // Hiding the button and disabling the blur on all four rows reveals every result at once.
        button.setVisibility(View.GONE);
        item1.disableBlur();
        item2.disableBlur();
        item3.disableBlur();
        item4.disableBlur();

        item1.setLineVisibility(View.VISIBLE);
        item2.setLineVisibility(View.VISIBLE);
        item3.setLineVisibility(View.VISIBLE);
        // The last row's separator is INVISIBLE rather than GONE, so it keeps its space but draws
        // nothing; rows 1 to 3 show theirs.
        item4.setLineVisibility(View.INVISIBLE);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        button = findViewById(R.id.button);
        item1 = findViewById(R.id.item_1);
        item2 = findViewById(R.id.item_2);
        item3 = findViewById(R.id.item_3);
        item4 = findViewById(R.id.item_4);
        // One listener instance, holding this layout, is shared by all four rows.
        PalmResultLayoutListener listener = new PalmResultLayoutListener(this);
        item1.setListener(listener);
        item2.setListener(listener);
        item3.setListener(listener);
        item4.setListener(listener);
    }

    public void setPalmScanBean(PalmScoreRandomizer palmScanBean) {
        // All four rows are made visible before they are filled, whatever visibility the layout
        // file gave them.
        item1.setVisibility(VISIBLE);
        item2.setVisibility(VISIBLE);
        item3.setVisibility(VISIBLE);
        item4.setVisibility(VISIBLE);
        item1.setIconResource(palmScanBean.lineIcon);
        item2.setIconResource(palmScanBean.fingerIcon);
        item3.setIconResource(palmScanBean.shapeIcon);
        item4.setIconResource(palmScanBean.cardIcon);
        item1.setTitle(palmScanBean.lineTitle);
        item2.setTitle(palmScanBean.fingerTitle);
        item3.setTitle(palmScanBean.shapeTitle);
        // Row 4's title comes from palmScanBean.videoHint, while its icon and progress drawable
        // come from the card fields.
        item4.setTitle(palmScanBean.videoHint);
        Resources resources = getResources();
        // The score fields are integer resource ids resolved through getInteger; an id that is
        // missing or of another type throws Resources.NotFoundException.
        item1.setScore(resources.getInteger(palmScanBean.lifeScore));
        item2.setScore(resources.getInteger(palmScanBean.headScore));
        item3.setScore(resources.getInteger(palmScanBean.heartScore));
        item4.setScore(resources.getInteger(palmScanBean.fateScore));
        item1.progressBar.setProgressDrawable(resources.getDrawable(palmScanBean.lineBackground));
        item2.progressBar.setProgressDrawable(resources.getDrawable(palmScanBean.fingerBackground));
        item3.progressBar.setProgressDrawable(resources.getDrawable(palmScanBean.shapeBackground));
        item4.progressBar.setProgressDrawable(resources.getDrawable(palmScanBean.cardBackground));
        // Each result text is a heading string, two newlines, then the row's own text. For
        // example, row 1 gets the scoreHint string followed by the lifeTextId string.
        item1.resultText.setText(new StringBuilder(resources.getString(palmScanBean.scoreHint)).append("\n\n").append(resources.getString(palmScanBean.lifeTextId)));
        item2.resultText.setText(new StringBuilder(resources.getString(palmScanBean.resultHint)).append("\n\n").append(resources.getString(palmScanBean.headTextId)));
        item3.resultText.setText(new StringBuilder(resources.getString(palmScanBean.adHint)).append("\n\n").append(resources.getString(palmScanBean.heartTextId)));
        item4.resultText.setText(new StringBuilder(resources.getString(palmScanBean.rewardTitle)).append("\n\n").append(resources.getString(palmScanBean.fateTextId)));
    }

}
