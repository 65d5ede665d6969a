package com.module.horoscope.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.abtest.AppContextHolder;
import app.abtest.PalmViewTracker;

import palm.horoscope.tarot.reading.R;

/**
 * Layout that acts as a TextView with collapsable text.
 * <p>
 * TextViews are by default; hidden if the string is empty, visible otherwise
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    static {
        ExpandableTextView.class.getSimpleName();
    }

    int defaultLines;
    int animationDuration;
    float heightRatio;

    /**
     * The text view displaying the content of this main view.
     */
    protected TextView textView;

    /**
     * The view to click on to expand/collape the text view.
     * 点击区域
     */
    private View toggleView;
    /**
     * The object in charge of responding to changing states.
     */
    private ExpandStateHandler toggleIndicator;
    private int position;

    /**
     * The listener for expand collapse events.
     */
    TextContentProvider expandListener;
    /**
     * The container for business info
     */
    private RelativeLayout businessContainer;

    /**
     * Whether the text is collapsed or expanded.
     */
    boolean isCollapsed = true;
    /**
     * The specific collapsed and expanded heights.
     */
    private int collapsedTextHeight, expandedHeight;

    /**
     * Whether the touch is currently intercepted by this View group.
     */
    boolean touchIntercepted;

    /**
     * The id to use for the text view displaying the content.
     */
    @IdRes
    private int textViewId = R.id.expandable_text;
    /**
     * The id to use for the view responding to click events.
     */
    @IdRes
    private int toggleViewId = R.id.expand_collapse;
    /**
     * The id to use for business info container.
     */
    @IdRes
    private int businessContainerId = R.id.business_layout;

    /**
     * Whether clicking on the text view expands or collapses it as well.
     */
    private boolean toggleOnText;
    /**
     * The max number of lines that must be displayed for this view to be collapsable.
     */
    private int maxCollapsedLines;
    /**
     * Whether the text has changed and still has to be measured.
     */
    private boolean pendingMeasure;

    /**
     * The map of positions in the list to the expanded/collapsed state of the
     * text views.
     */
    private SparseBooleanArray expandState;
    /**
     * The display mode of this view.有两种取值TEXT_ONLY和TOGGLE,默认取值TOGGLE
     */
    private int mode = MODE_TOGGLE;

    /**
     * TEXT_ONLY shows the business container and hides the toggle. TOGGLE does the reverse.
     */
    private static int MODE_TEXT_ONLY = 1;
    private static int MODE_TOGGLE = 2;

    private com.amazon.utils.ksekXzH lifecycleObserver = null;

    /**
     * 模式点击回调接口
     */
    TimeProvider modeClickListener = null;

    public void setOnModeClickListener(TimeProvider listener) {
        modeClickListener = listener;
    }

    /**
     * Delegates so that attribute reading and lifecycle setup run exactly once.
     */
    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initLifecycle();
    }

    private void initLifecycle() {
        lifecycleObserver = android.arch.lifecycle.zkjaEeH.MMqIfDd(AppContextHolder.getApplication());
    }

    @TargetApi(11)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
        initLifecycle();
    }

    @Override
    public void setOrientation(int orientation) {
        // readAttributes calls this with VERTICAL during construction. Any later horizontal
        // request throws.
        if (LinearLayout.HORIZONTAL == orientation)
            throw new IllegalArgumentException(
                    "ExpandableTextView only supports Vertical Orientation.");
        super.setOrientation(orientation);
    }

    /**
     * Clicks are ignored in text-only mode and while the toggle is hidden. In the collapsed state
     * a click also returns at once. Only an expanded view changes state here.
     */
    @Override
    public void onClick(View view) {
        //当mode为TEXT_ONLY时,不处理点击事件
        if (mode == MODE_TEXT_ONLY) {
            return;
        }

        if (toggleView.getVisibility() != VISIBLE) {
            return;
        }

        if (isCollapsed) {
            if (modeClickListener != null) {
                return;
            }
            return;
        } else {
            // After the flip the view is collapsed. The state is stored under key 0, the only key
            // this class uses.
            isCollapsed = !isCollapsed;
            toggleIndicator.setExpanded(isCollapsed);
            if (expandState != null) {
                expandState.put(0, isCollapsed);
            }
        }

        // onInterceptTouchEvent returns this flag, so children receive no touch events until it is
        // reset.
        touchIntercepted = true;
        Animation animation;
        // Animates to expandedHeight, the height onMeasure recorded in the collapsed state.
        if (isCollapsed) {
            animation = new ExpandAnimation(this, this,
                    getHeight(), expandedHeight);
        } else {
            animation = new ExpandAnimation(this, this,
                    getHeight(),
                    getHeight() + collapsedTextHeight - textView.getHeight());
        }
        // Keeps the final frame after the animation ends instead of snapping back.
        animation.setFillAfter(true);
        animation.setAnimationListener(new ExpandAnimationListener(this));

        // Cancels any running expand/collapse before starting the new one.
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchIntercepted;
    }

    /**
     * The children must include the text view, the toggle view and the business container ids.
     * toggleIndicator already exists because every constructor calls readAttributes first.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        textView = findViewById(textViewId);
        toggleView = findViewById(toggleViewId);
        toggleIndicator.bindView(toggleView);
        toggleIndicator.setExpanded(isCollapsed);
        businessContainer = findViewById(businessContainerId);
        toggleView.setOnClickListener(this);
        if (toggleOnText) {
            textView.setOnClickListener(this);
        } else {
            textView.setOnClickListener(null);
        }

        businessContainer.setOnClickListener(new ExpandableTextClickListener(this));
    }

    /**
     * The two-pass measure runs only after setText has flagged it. Otherwise measuring is normal.
     * A GONE view keeps the flag until it becomes visible.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!pendingMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        pendingMeasure = false;
        toggleView.setVisibility(GONE);
        // Force the TextView to measure for all the text
        textView.setMaxLines(Integer.MAX_VALUE);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (textView.getLineCount() > maxCollapsedLines) {
            TextView lal = textView;
            // The bottom of the last line plus vertical compound padding. For example, 12 lines of
            // 20 px with 8 px padding on each side gives 240 + 16 = 256.
            collapsedTextHeight = lal.getLayout().getLineTop(lal.getLineCount())
                    + lal.getCompoundPaddingTop()
                    + lal.getCompoundPaddingBottom();
        } else {
            // Text that fits within maxCollapsedLines leaves the toggle GONE, the lines unlimited
            // and the first measurement in place.
            return;
        }

        if (isCollapsed) {
            textView.setMaxLines(maxCollapsedLines);
        }
        toggleView.setVisibility(mode == MODE_TOGGLE ? VISIBLE : GONE);

        // Measures again, because the line limit and the toggle visibility changed the size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        // expandedHeight holds the height measured in the collapsed state. The task is posted to
        // run after the current layout pass.
        if (isCollapsed) {
            textView.post(new ExpandOffsetTask(this));
            expandedHeight = getMeasuredHeight();
        }
    }

    /**
     * Sets the listener for expand/collapse state changes.
     */
    public void setOnExpandStateChangeListener(@Nullable TextContentProvider listener) {
        expandListener = listener;
    }

    /**
     * Sets the text to be displayed and prepares the text view for the
     * expand/collapse animation.
     *
     * @param text The String of text to be displayed.
     */
    public void setText(@Nullable CharSequence text) {
        // Set before the text changes, so the next onMeasure recomputes the line count. Requires
        // inflation to be finished and layout params to be present. Empty or null text hides the
        // view.
        pendingMeasure = true;
        textView.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        clearAnimation();
        // Clears any fixed height left by an earlier expand/collapse animation.
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    /**
     * Sets the text to be displayed with the expanded/collapsed state stored
     * in the given map.
     *
     * @param text     The String of text to be displayed.
     * @param expandMap The map of expand collapse states.
     */
    private void applyText(@Nullable CharSequence text, @NonNull SparseBooleanArray expandMap) {
        // Only key 0 is read. A missing key means collapsed.
        expandState = expandMap;
        position = 0;
        final boolean init = expandState.get(0, true);
        clearAnimation();
        isCollapsed = init;
        // Updated before setText, so the indicator matches the state the next measure uses.
        toggleIndicator.setExpanded(isCollapsed);
        setText(text);
    }

    /**
     * Displays the text with a collapsed state.
     *
     * @param text The text to display.
     */
    public void setTextCollapsed(@Nullable CharSequence text) {
        SparseBooleanArray array = new SparseBooleanArray();
        array.append(0, true);
        applyText(text, array);
    }

    /**
     * Displays the text with a expanded state.
     *
     * @param text The text to display.
     */
    public void setTextExpand(@Nullable CharSequence text) {
        SparseBooleanArray array = new SparseBooleanArray();
        array.append(0, false);
        applyText(text, array);
    }

    /**
     * @return The text displayed by the TextView.
     */
    @Nullable
    public CharSequence getText() {
        // Returns "" rather than null before inflation.
        return textView == null ? "" : textView.getText();
    }

    /**
     * @param attrs The attributes to pull data from.
     */
    private void readAttributes(AttributeSet attrs) {
        // The indices are positions in the ExpandableTextView styleable array. Defaults are 8
        // lines, 300 ms and a ratio of 0.7, and toggling on the text is on.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, com.module.horoscope.R.styleable.ExpandableTextView);

        maxCollapsedLines = a.getInt(8, 8);

        animationDuration = a.getInt(1, 300);

        heightRatio = a.getFloat(0, 0.7f);

        textViewId = a.getResourceId(7, R.id.expandable_text);

        toggleViewId = a.getResourceId(3, R.id.expand_collapse);

        toggleOnText = a.getBoolean(5, true);

        toggleIndicator = createToggle(getContext(), a);
        // Recycled only after createToggle, which still reads from the array.
        a.recycle();

        setOrientation(VERTICAL);
        // Starts hidden. setText shows the view for non-empty text.
        setVisibility(GONE);
    }

    /**
     * Requires inflation to be finished. Values other than the two modes only change the field,
     * which onMeasure reads for toggle visibility.
     */
    public void setMode(int newMode) {
        mode = newMode;
        if (mode == MODE_TEXT_ONLY) {
            businessContainer.setVisibility(VISIBLE);
            toggleView.setVisibility(GONE);
        } else if (mode == MODE_TOGGLE) {
            businessContainer.setVisibility(GONE);
            toggleView.setVisibility(VISIBLE);
        }
    }

    /**
     * Helper method to ensure that we support pre-21 versions
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable getDrawableCompat(@NonNull Context context, @DrawableRes int id) {
        Resources resources = context.getResources();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return resources.getDrawable(id, context.getTheme());
        }
        return resources.getDrawable(id);
    }

    /**
     * @param context The context to use for accessing resources.
     * @param a       The TypedArray to pull data from.
     */
    private static ExpandStateHandler createToggle(@NonNull Context context, TypedArray a) {
        // Type 0 reads drawables at indices 4 and 2 and falls back to mipmaps when they are
        // absent. Type 1 reads strings from the same indices. Any other value throws. The default
        // is 0.
        final int type = a.getInt(6, 0);
        com.amazon.utils.AnalyticsLogger.logInfo("EX", "expandToggleType-->" + type);
        switch (type) {
            case 0:
                Drawable indicator = a
                        .getDrawable(4);
                Drawable collapseDrawable = a
                        .getDrawable(2);
                if (null == indicator) {
                    indicator = getDrawableCompat(context, R.mipmap.bf);
                }
                if (null == collapseDrawable) {
                    collapseDrawable = getDrawableCompat(context, R.mipmap.be);
                }
                return new DrawableToggle(indicator, collapseDrawable);
            case 1:
                String collapse = a.getString(4);
                String expand = a.getString(2);
                return new ExpandableTextBinder(context, collapse, expand);
        }
        throw new IllegalStateException(
                "Must be of enum: ExpandableTextView_expandToggleType, one of EXPAND_INDICATOR_IMAGE_BUTTON or EXPAND_INDICATOR_TEXT_VIEW.");
    }

    /**
     * Does nothing while expanded. Both branches select MODE_TOGGLE.
     */
    public void setMode(boolean vip) {
        if (!isCollapsed) {
            return;
        }
        if (vip) {
            setMode(MODE_TOGGLE);
        } else {
            PalmViewTracker.getInstance();
            setMode(MODE_TOGGLE);
        }
    }

    /**
     * Sets the alpha of the view, using an instant AlphaAnimation before API 11.
     */
    static void applyAlpha(View view, float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setAlpha(alpha);
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
        animation.setDuration(0L);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
