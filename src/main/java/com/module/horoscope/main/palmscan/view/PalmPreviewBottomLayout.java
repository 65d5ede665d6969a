/*
 * Bottom panel of the palm preview that switches among three states: a confirm prompt with yes and
 * no buttons, a scanning message, and a try-again prompt with an error message. The layout starts
 * in the confirm state, and showScanning and showError move it to the other two. Each button tap
 * is forwarded to one method of the HandTagCallback when one is set.
 */
package com.module.horoscope.main.palmscan.view;

import android.arch.lifecycle.zkjaEeH;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import palm.horoscope.tarot.reading.R;

public class PalmPreviewBottomLayout extends ConstraintLayout implements View.OnClickListener
{
    private AppCompatTextView alertText;
    private FrameLayout noButton;
    private FrameLayout yesButton;
    private AppCompatTextView scanningText;

    private Group makeSureGroup;
    private Group tryAgainGroup;

    private AppCompatTextView tryAgainText;

    private HandTagCallback bottomClickListener;

    public void setOnBottomClickListener(
            HandTagCallback bottomClickListener)
    {
        this.bottomClickListener = bottomClickListener;
    }

    public PalmPreviewBottomLayout(Context context)
    {
        super(context);
    }

    public PalmPreviewBottomLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PalmPreviewBottomLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        alertText = findViewById(R.id.alert_tv);
        noButton = findViewById(R.id.no);
        yesButton = findViewById(R.id.yes);
        scanningText = findViewById(R.id.scanning_tv);
        makeSureGroup = findViewById(R.id.make_sure_group);
        tryAgainGroup = findViewById(R.id.try_again_group);
        tryAgainText = findViewById(R.id.try_again_tv);

        // The initial state is the confirm prompt with its alert text; the scanning text and the
        // try-again group start hidden.
        tryAgainGroup.setVisibility(GONE);
        makeSureGroup.setVisibility(VISIBLE);
        scanningText.setVisibility(GONE);

        alertText.setText(R.string.jl);

        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        tryAgainText.setOnClickListener(this);
    }

    public final void showScanning()
    {
        tryAgainGroup.setVisibility(GONE);
        makeSureGroup.setVisibility(GONE);
        scanningText.setVisibility(VISIBLE);
    }

    /**
     * Any code other than 10002 or 10005 keeps the default dk message; the code is also passed to
     * zkjaEeH.UkzaVcq before the text is set.
     */
    public final void showError(int code)
    {
        makeSureGroup.setVisibility(GONE);
        tryAgainGroup.setVisibility(VISIBLE);
        scanningText.setVisibility(GONE);

        int msg = R.string.dk;
        switch (code)
        {
            case 10002:
            {
                msg = R.string.dl;
                break;
            }
            case 10005:
            {
                msg = R.string.dm;
                break;
            }
        }

        zkjaEeH.UkzaVcq(code);

        alertText.setText(msg);
    }

    @Override
    public void onClick(View v)
    {
        // Dispatch follows the view ids: no calls onPlay, yes calls onReset and try again calls
        // onFinish; taps are dropped while no callback is set.
        switch (v.getId())
        {
            case R.id.no:
            {
                if (bottomClickListener != null)
                {
                    bottomClickListener.onPlay();
                }
                break;
            }
            case R.id.yes:
            {
                if (bottomClickListener != null)
                {
                    bottomClickListener.onReset();
                }
                break;
            }
            case R.id.try_again_tv:
            {
                if (bottomClickListener != null)
                {
                    bottomClickListener.onFinish();
                }
                break;
            }
        }
    }
}
