/*
 * A constraint layout for one feature card that shows an icon, a title and a description taken
 * from resource ids. The three child views are looked up once inflation finishes, so setContent
 * must only be called after the layout has been inflated from XML.
 */
package com.module.horoscope.main.palmtruth;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import palm.horoscope.tarot.reading.R;

public class PalmItemLayout extends ConstraintLayout {
    private AppCompatImageView   iconView;
    private AppCompatTextView    titleTextView;
    private AppCompatTextView    descTextView;

    public PalmItemLayout(Context context) {
        super(context);
    }

    public PalmItemLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public PalmItemLayout(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        iconView = findViewById(R.id.palmIcon);
        titleTextView = findViewById(R.id.palmTitle);
        descTextView = findViewById(R.id.palmDesc);

    }

    /**
     * Takes one drawable id and two string ids, in that order, and all three must be valid
     * resources.
     */
    public final void setContent(int iconRes, int titleRes, int descRes) {
        iconView.setImageResource(iconRes);
        titleTextView.setText(titleRes);
        descTextView.setText(descRes);
    }

}
