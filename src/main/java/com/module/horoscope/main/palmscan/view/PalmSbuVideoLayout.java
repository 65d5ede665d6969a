/*
 * Panel that either hides itself for users who have purchased or else swaps its video section for
 * its sbu section. showSbuLayout makes this choice from PayController, and the two getters report
 * each section's current visibility.
 */
package com.module.horoscope.main.palmscan.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;

import app.abtest.PayController;
import com.module.horoscope.sbu.SbuUtils2;

import palm.horoscope.tarot.reading.R;

public class PalmSbuVideoLayout extends LinearLayoutCompat
{
    private LinearLayoutCompat videoLayout;
    private AppCompatTextView videoText;

    private LinearLayoutCompat sbuLayout;
    private AppCompatTextView payDetailText;

    public PalmSbuVideoLayout(Context context)
    {
        super(context);
    }

    public PalmSbuVideoLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PalmSbuVideoLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        videoLayout = findViewById(R.id.video_layout);
        videoText = findViewById(R.id.video_tv);

        sbuLayout = findViewById(R.id.sbu_layout);
        payDetailText = findViewById(R.id.pay_detail_tv);
    }

    public final void showSbuLayout()
    {
        // Purchase status is checked on each call, so once a purchase is made the next call hides
        // the whole panel.
        if (PayController.getInstance().isPurchased())
        {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        SbuUtils2.getInstance();
        // Nothing in this class makes videoLayout visible again.
        videoLayout.setVisibility(GONE);
        sbuLayout.setVisibility(VISIBLE);
    }

    public int getVideoLayoutVisibility()
    {
        return videoLayout.getVisibility();
    }

    public int getSbuLayoutVisibility()
    {
        return sbuLayout.getVisibility();
    }
}
