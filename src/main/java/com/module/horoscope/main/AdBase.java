package com.module.horoscope.main;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** A clickable text span in one colour, without underline; a tap tells its callback. */
public class AdBase extends ClickableSpan {
    private final int color;
    private final ReadyCallback callback;

    public AdBase(int color, ReadyCallback callback) {
        this.color = color;
        this.callback = callback;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(color);
        paint.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        if (callback != null) {
            callback.onReady();
        }
    }
}
