/*
 * Builds a vertical column in code: a date line and a best-month line that start hidden, a bold
 * heading, the body text, and a 2-pixel translucent white line, with all text in white. The
 * setters fill these views; the date and best lines become visible only when set, and nothing here
 * hides them again. refreshTextSize derives all four text sizes from one base size chosen by the
 * "global_text_size" value, and must be called again after that value changes.
 */
package com.module.horoscope.main.horoscopes;

import android.arch.lifecycle.zkjaEeH;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * One reading section: an optional date line, a coloured heading, the text, an optional best-month
 * line and a dash line below. The text follows the "global_text_size" setting (1 normal, 2 large,
 * 3 small).
 */
public class FortuneContentLayout extends LinearLayoutCompat {
    private final AppCompatTextView dateView;
    private final AppCompatTextView titleView;
    private final AppCompatTextView contentView;
    private final AppCompatTextView bestView;
    private final View dashLine;

    public FortuneContentLayout(Context context) {
        this(context, null);
    }

    public FortuneContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 12 dp converted to pixels, for example 24 px at a density of 2; it is used for the left,
        // top and right padding and for the dash line's top margin.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, 0);
        // The order of these calls sets the vertical order of the views.
        dateView = addText(View.GONE);
        titleView = addText(View.VISIBLE);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        contentView = addText(View.VISIBLE);
        bestView = addText(View.GONE);
        dashLine = new View(context);
        dashLine.setBackgroundColor(0x33FFFFFF);
        // The margin is set after addView, on the params the view now holds; the bottom padding is
        // 0, so nothing follows the dash line.
        addView(dashLine, new LayoutParams(LayoutParams.MATCH_PARENT, 2));
        ((LayoutParams) dashLine.getLayoutParams()).topMargin = pad;
        refreshTextSize();
    }

    private AppCompatTextView addText(int visibility) {
        AppCompatTextView view = new AppCompatTextView(getContext());
        view.setTextColor(0xFFFFFFFF);
        view.setVisibility(visibility);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Despite its name, it fills and shows the date line in the given colour, and setDate does the
     * same.
     */
    public final void setTitle(int color, String date) {
        dateView.setTextColor(color);
        dateView.setText(date);
        dateView.setVisibility(View.VISIBLE);
    }

    public final void setDate(int color, String date) {
        setTitle(color, date);
    }

    public final void setContent(int titleRes, String content, int color) {
        setContent(getResources().getString(titleRes), content, color);
    }

    /**
     * Only the heading takes the colour; the body stays white.
     */
    public final void setContent(String title, String content, int color) {
        titleView.setText(title);
        titleView.setTextColor(color);
        contentView.setText(content);
    }

    public final void setContentWithTitle(String title, String content, int color) {
        setContent(title, content, color);
    }

    public final void setBestFortuneResult(String text) {
        bestView.setText(text);
        bestView.setVisibility(View.VISIBLE);
    }

    public final void setDashLineVisibility(int visibility) {
        dashLine.setVisibility(visibility);
    }

    public final void refreshTextSize() {
        // Called with 1 as its second argument.
        int size = zkjaEeH.MMqIfDd(getContext()).BrTPDEK("global_text_size", 1);
        float sp = size == 2 ? 17 : size == 3 ? 12 : 14;
        dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp - 1);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp + 2);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        bestView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public final void updateTextSize() {
        refreshTextSize();
    }
}
