/*
 * Shows a row of five star images and turns a tap into a rating. Each star carries its 1-based
 * position as a tag. A click reports that value to the callback, then marks that star and every
 * star before it as selected.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import palm.horoscope.tarot.reading.R;

public class StarViewLayout extends LinearLayout implements View.OnClickListener {
    /**
     * One static LayoutParams with weight 1 is shared by every star across instances, giving each
     * star an equal share of the row width.
     */
    private final static LayoutParams starLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);

    private int level;
    private boolean hasLevel;
    private StarRatingCallback starCallback;


    public StarViewLayout(Context context) {
        this(context, null);
    }

    public StarViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initStars();
    }

    private void initStars() {
        setOrientation(HORIZONTAL);

        final int count = 5;
        for (int i = 1; i <= count; i++) {
            ImageView view = new ImageView(getContext());
            view.setTag(i);
            view.setSelected(false);
            view.setScaleType(ImageView.ScaleType.CENTER);
            view.setImageDrawable(getResources().getDrawable(R.drawable.d8));
            view.setOnClickListener(this);
            view.setTag(i);
            addView(view, starLayoutParams);
        }
    }

    /**
     * Levels above five throw. Zero or negative levels pass the check and leave every star
     * unselected. For example, level 3 gives index 2, so children 0 to 2 are selected and children
     * 3 and 4 are not.
     */
    private void setLevel(int level) {
        final int count = 5;
        if (level > count) {
            throw new RuntimeException(String.format("level=%d should't more than the count=%d", level, count));
        }

        hasLevel = true;
        this.level = level;
        int index = level - 1;
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            if (i > index) {
                child.setSelected(false);
            } else {
                child.setSelected(true);
            }
        }
    }

    /**
     * Returns 0 until a star has been clicked.
     */
    public int getLevel() {
        return level;
    }

    @Override
    public void onClick(View v) {
        // The callback sees the new level before setLevel updates the stars' selection.
        int clickLevel = (int) v.getTag();
        if (starCallback != null) {
            starCallback.onStarSelected(clickLevel);
        }
        setLevel(clickLevel);
    }

    public void setCallback(StarRatingCallback callback) {
        this.starCallback = callback;
    }
}
