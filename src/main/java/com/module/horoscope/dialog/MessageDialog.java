/*
 * A centered, full-width Dialog with an optional title, an optional message and two text buttons,
 * set up through chained setters before show(). A button click cancels the dialog and then reaches
 * the shared DialogCallback, while back presses are ignored unless they are enabled. While the
 * dialog is showing, any system UI visibility change reapplies the status bar setup. Subclasses
 * can hook onContentReady, which runs at the end of onCreate.
 */
package com.module.horoscope.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import palm.horoscope.tarot.reading.R;

public class MessageDialog extends Dialog {

    protected Activity activity;
    /**
     * Read directly by the click listeners; it may be null, and then a click only cancels the
     * dialog.
     */
    protected DialogCallback callback;

    private LinearLayoutCompat parentLayout;
    private AppCompatTextView titleView;
    private AppCompatTextView messageView;
    private AppCompatTextView negativeView;
    private AppCompatTextView positiveView;

    /**
     * False by default, so the back key neither closes the dialog nor reaches the callback.
     */
    private boolean backPressEnabled = false;

    public MessageDialog(Activity activity) {
        super(activity, R.style.j5);
        this.activity = activity;
        setContentView(R.layout.d0);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            applyStatusBar();
        }
        parentLayout = findViewById(R.id.parent);
        titleView = findViewById(R.id.title_tv);
        messageView = findViewById(R.id.message_tv);
        negativeView = findViewById(R.id.negative_tv);
        positiveView = findViewById(R.id.positive_tv);
    }

    /**
     * Custom-layout variant: the view fields stay null and the status bar is not set up here, so
     * the text and button setters need the first constructor.
     */
    public MessageDialog(Activity activity, int layoutId) {
        super(activity, R.style.j5);
        this.activity = activity;
        setContentView(layoutId);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public final MessageDialog setCallback(DialogCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once the content view set in the constructor exists, so overrides can find and bind
        // views.
        onContentReady();
    }

    protected void onContentReady() {

    }

    /**
     * On a notch screen the status bar stays, drawn black and fitted to system windows; otherwise
     * it is hidden. SystemUiVisibilityListener also calls this.
     */
    void applyStatusBar() {
        if (ImmersionBar.hasNotchScreen(activity)) {
            ImmersionBar.with(activity)
                    .fitsSystemWindows(true)
                    .statusBarColor(android.R.color.black)
                    .init();
        } else {
            ImmersionBar.with(activity)
                    .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                    .init();
        }
    }

    /**
     * Passing 0 hides the title as GONE, so it takes no space; any other value is used as a string
     * resource id.
     */
    public final MessageDialog setTitleText(int titleId) {
        if (titleId == 0) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleId);
        }
        return this;
    }

    public final MessageDialog setMessageText(int messageId) {
        if (messageId == 0) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(messageId);
        }
        return this;
    }

    /**
     * Only a nonzero id installs a click listener, and each call replaces the previous listener.
     */
    public final MessageDialog setNegativeButton(int negativeId) {
        if (negativeId == 0) {
            negativeView.setVisibility(View.GONE);
        } else {
            negativeView.setVisibility(View.VISIBLE);
            negativeView.setText(negativeId);
            negativeView.setOnClickListener(new NegativeClickListener(this));
        }
        return this;
    }

    public final MessageDialog setPositiveButton(int positiveId) {
        if (positiveId == 0) {
            positiveView.setVisibility(View.GONE);
        } else {
            positiveView.setVisibility(View.VISIBLE);
            positiveView.setText(positiveId);
            positiveView.setOnClickListener(new PositiveClickListener(this));
        }
        return this;
    }

    /**
     * Touches outside no longer cancel the dialog, but the back key still does nothing unless
     * setBackPressEnabled(true) was called, because onBackPressed returns first.
     */
    public final MessageDialog configureCancelable() {
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        return this;
    }

    public final MessageDialog setBackPressEnabled(boolean enabled) {
        this.backPressEnabled = enabled;
        return this;
    }

    @Override
    public void onBackPressed() {
        if (!backPressEnabled) {
            return;
        }
        if (callback != null) {
            // The callback is notified before super.onBackPressed cancels the dialog when it is
            // cancelable.
            callback.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public void show() {
        // Nothing is shown while the owning activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        if (getWindow().getDecorView() != null) {
            // 解决隐藏状态栏还能看见的情况
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
        }
        super.show();
    }
}
