/*
 * Draws the large sign picture by blending two of twelve preloaded drawables according to the
 * pager's scroll progress. onAttachedToWindow builds the drawables and the page change event,
 * onSizeChanged fits them to the view, onPageScrolled records which two signs are shown and how
 * far the scroll has gone, and onDraw paints them. It only moves when registered as the pager's
 * page change listener.
 */
package com.module.horoscope.main.choose;

import android.arch.lifecycle.zkjaEeH;
import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import app.abtest.PageChangeEvent;
import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;

public class ZodiacImageView extends AppCompatImageView implements ViewPager.OnPageChangeListener {
  private int currentIndex;
  private float offset;
  private int nextIndex;
  private PageChangeEvent pageChangeEvent;
  private List<ZodiacDrawable> drawables;

  public ZodiacImageView(Context context) {
    super(context);
    this.drawables = new ArrayList<>();
  }

  public ZodiacImageView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.drawables = new ArrayList<>();
  }

  public ZodiacImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.drawables = new ArrayList<>();
  }

  public PageChangeEvent getPageChangeEvent() {
    return pageChangeEvent;
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    drawables.clear();

    // Loads indexes 0 to 11 on each attach; onDetachedFromWindow empties the list, so a detached
    // view draws nothing.
    for (int zodiacIndex = 0; zodiacIndex < 12; zodiacIndex++) {
      ZodiacSign zodiac = ZodiacRepository.INSTANCE.getZodiacByIndex(zodiacIndex);
      ZodiacDrawable drawable = new ZodiacDrawable(this, zodiac);
      drawables.add(drawable);
    }
    // Created only on the first attach and kept across later ones.
    if (pageChangeEvent == null) {
      pageChangeEvent = zkjaEeH.BrTPDEK();
    }
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    drawables.clear();
  }

  @Override public void onPageScrollStateChanged(int i) {

  }

  // Cross-fades between the current sign's image and the next one while the pager scrolls.
  @Override public void onPageScrolled(int position, float positionOffset, int pxOffset) {
    // Wraps positions beyond 11: position 13 at offset 0.25 gives current 1 and next 2, and
    // position 11 gives next 0.
    currentIndex = position % 12;
    nextIndex = ((position + 1) % 12);
    offset = positionOffset;
    invalidate();
  }

  @Override public void onPageSelected(int position) {
    if (pageChangeEvent != null) {
      // Records "eb_key1" on each page selection once the event exists.
      pageChangeEvent.record("eb_key1");
    }
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Drawables built while the width or height was still 0 get their real bounds here.
    for (ZodiacDrawable drawable : drawables) {
      if (drawable != null) {
        if (drawable.drawable != null) {
          drawable.drawable.setBounds(0, 0, getWidth(), getHeight());
        }
      }
    }
  }

  /**
   * Skips super.onDraw, so only the blended drawables show; offset 0.25 gives the current drawable
   * alpha 191 and the next alpha 63.
   */
  @Override protected void onDraw(Canvas canvas) {
    for (ZodiacDrawable drawable : drawables) {
      if (drawable != null) {
        if (currentIndex == drawable.index) {
          if (drawable.drawable != null) {
            drawable.drawable.setAlpha((int) ((1 - offset) * 255));
            drawable.drawable.draw(canvas);
          }
        }
        if (drawable != null) {
          if (nextIndex == drawable.index) {
            if (drawable.drawable != null) {
              drawable.drawable.setAlpha((int) ((offset) * 255));
              drawable.drawable.draw(canvas);
            }
          }
        }
      }
    }
  }
}
