/*
 * Layout that shows four palm-line labels for a fixed time. showLines makes them visible and
 * queues PalmLinesHideRunnable on this layout's Handler to hide them 3000 ms later. Detaching
 * clears the queue, so no hide task runs after the view leaves the window.
 */
package com.module.horoscope.main.palmscan.view;

import android.content.Context;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import palm.horoscope.tarot.reading.R;

public class SbuPalmAnimLayout extends ConstraintLayout {

    /**
     * Created in onFinishInflate on the inflating thread. It is package-visible so
     * PalmLinesHideRunnable can clear it.
     */
    Handler handler;
    AppCompatTextView headLineText;
    AppCompatTextView heartLineText;
    AppCompatTextView lifeLineText;
    AppCompatTextView fateLineText;

    public SbuPalmAnimLayout(Context context) {
        super(context);
    }

    public SbuPalmAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SbuPalmAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        fateLineText = findViewById(R.id.fate_line_text);
        lifeLineText = findViewById(R.id.life_line_text);
        heartLineText = findViewById(R.id.heart_line_text);
        headLineText = findViewById(R.id.head_line_text);
        handler = new Handler();
    }

    public final void showLines() {
        fateLineText.setVisibility(View.VISIBLE);
        lifeLineText.setVisibility(View.VISIBLE);
        heartLineText.setVisibility(View.VISIBLE);
        headLineText.setVisibility(View.VISIBLE);

        // Each call queues another task, and the first to run clears the rest. Calls at 0 and 2000
        // ms hide the lines at 3000 ms.
        handler.postDelayed(new PalmLinesHideRunnable(this), 3000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }

}
