/*
 * A toolbar row with a back icon and a title. A tap on the back area is debounced through
 * ClickUtils.isFastClick and then calls the CompletionCallback, if one is set. The callback is
 * dropped when the view leaves its window, so the toolbar stops holding it. The title and tint
 * setters use views bound in onFinishInflate, so they must run after inflation.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;

import com.module.horoscope.app.MainApp;
import com.module.horoscope.util.ClickUtils;

import palm.horoscope.tarot.reading.R;

public class ToolbarLayout extends LinearLayoutCompat implements View.OnClickListener {

    /**
     * UI
     */
    private AppCompatImageView backIcon;
    private AppCompatTextView titleView;
    private LinearLayoutCompat backArea;
    /**
     * action
     */
    private CompletionCallback backCallback;

    public ToolbarLayout(Context context) {
        super(context);
    }

    public ToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBackClickListener(CompletionCallback backCallback) {
        this.backCallback = backCallback;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the callback here means a toolbar that is later reattached has no back action
        // until the listener is set again.
        setOnBackClickListener(null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        backIcon = findViewById(R.id.toolbar_back_iv);
        titleView = findViewById(R.id.toolbar_tv);
        backArea = findViewById(R.id.toolbar_back_area);
        backArea.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back_area:
                // A tap that ClickUtils counts as too fast is dropped, so one burst of taps runs
                // the callback at most once.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (backCallback != null) {
                    backCallback.onComplete();
                }
                break;
            default:
                break;
        }
    }

    public void setTitle(@StringRes int x){
        titleView.setText(x);
    }

    public void setTitle(String x){
        titleView.setText(x);
    }

    public void setTitleColor(@ColorRes int x){
        // The resource id is resolved to a color value before it is applied.
        titleView.setTextColor(getResources().getColor(x));
    }

    public void setArrowTintColor(@ColorRes int x){
        int mColor = getResources().getColor(x);
        // The arrow image is always loaded from the app context's R.mipmap.cm, whatever icon the
        // layout set. If it cannot be loaded, the current icon stays.
        Drawable drawable = ContextCompat.getDrawable(MainApp.getAppContext(), R.mipmap.cm);
        if (null != drawable) {
            // mutate gives this view its own copy of the drawable state, so the tint does not
            // change other users of the same drawable.
            drawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTint(drawable, mColor);
            backIcon.setImageDrawable(drawable);
        }
    }
}
