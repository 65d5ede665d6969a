/*
 * Keeps a four-slot array of views indexed by state and shows only the one for the current state,
 * hiding the rest; if that slot is empty, nothing is shown. The constructor inflates and adds the
 * optional error, empty and loading layouts, and the first other child added, normally from the
 * XML, becomes the content view. Every addView and onFinishInflate reapplies visibility.
 * setViewState either switches at once or, when animateViewChanges is set and both views exist,
 * fades the old view out first.
 */
package com.module.horoscope.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.module.horoscope.R;

/**
 * Shows one view per state: 0 content (the child from the layout), 1 error, 2 empty, 3 loading
 * (layouts given by the msv_errorView, msv_emptyView, msv_loadingView attributes).
 */
public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    /**
     * Slot 0 is filled by addView and slots 1 to 3 by the constructor; a null slot means that
     * state has no view.
     */
    private final View[] stateViews = new View[4];
    /** The current state. */
    int OBvUfqP = VIEW_STATE_CONTENT;
    private boolean animateViewChanges;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Index 0 stays 0 so the loop below never inflates anything for the content state, and a
        // missing attribute also gives 0, which leaves its slot null.
        int[] layouts = {0,
                a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0),
                a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0),
                a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0)};
        for (int state = 1; state < layouts.length; state++) {
            if (layouts[state] != 0) {
                // The slot is filled before addView so that isStateView, which addView calls,
                // already sees this view and does not take it for the content.
                stateViews[state] = inflater.inflate(layouts[state], this, false);
                addView(stateViews[state]);
            }
        }
        // This is read after the state views are added, so those addView calls ran showOnly with
        // the default content state; onFinishInflate then applies the state read here.
        OBvUfqP = a.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
        animateViewChanges = a.getBoolean(R.styleable.MultiStateView_msv_animateViewChanges, false);
        a.recycle();
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only the first non-state child becomes the content. For example, with two children in
        // the XML the first is the content, and the second is never hidden or shown by state
        // changes.
        if (stateViews[VIEW_STATE_CONTENT] == null && !isStateView(child)) {
            stateViews[VIEW_STATE_CONTENT] = child;
        }
        showOnly(OBvUfqP);
    }

    private boolean isStateView(View child) {
        for (int state = 1; state < stateViews.length; state++) {
            if (stateViews[state] == child) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showOnly(OBvUfqP);
    }

    /** The view of a state, or null when it has none. */
    public View MMqIfDd(int state) {
        // Out-of-range states such as -1 or 4 return null instead of throwing.
        return state >= 0 && state < stateViews.length ? stateViews[state] : null;
    }

    public View getView(int state) {
        return MMqIfDd(state);
    }

    public View getViewForState(int state) {
        return MMqIfDd(state);
    }

    public View getStateView(int state) {
        return MMqIfDd(state);
    }

    public int getViewState() {
        return OBvUfqP;
    }

    public void setViewState(int state) {
        // Setting the current state again does nothing, so no fade restarts.
        if (state == OBvUfqP) {
            return;
        }
        View previous = MMqIfDd(OBvUfqP);
        // The state is stored before any fade starts, so getViewState already reports the new
        // state while the old view is still fading.
        OBvUfqP = state;
        // Example: with no loading layout, going from content to loading skips the fade and calls
        // showOnly(3), which hides the content and shows nothing.
        if (animateViewChanges && previous != null && MMqIfDd(state) != null) {
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(previous, "alpha", 1f, 0f).setDuration(250L);
            // This path returns without calling showOnly, and the old view stays visible while its
            // alpha drops over 250 ms.
            fadeOut.addListener(new SwitchViewAnimatorListener(this, previous));
            fadeOut.start();
            return;
        }
        showOnly(state);
    }

    private void showOnly(int state) {
        for (int i = 0; i < stateViews.length; i++) {
            if (stateViews[i] != null) {
                stateViews[i].setVisibility(i == state ? View.VISIBLE : View.GONE);
                // Resetting alpha undoes any fade, so a view faded to 0 shows fully when its state
                // comes back.
                stateViews[i].setAlpha(1f);
            }
        }
    }
}
