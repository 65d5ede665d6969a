/*
 * A list item that shows one zodiac sign's icon, title and date range and forwards taps to a
 * ZodiacItemClickListener. onFinishInflate binds the four child views and puts the click listener
 * on the content view; bind then fills them for a position and sign. The view getters, getZodiac
 * and onClick throw like Kotlin lateinit properties while the field they read is null, so
 * inflation must come before the getters and bind before onClick.
 */
package com.module.horoscope.main.choose;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.utils.AnalyticsLogger;

import app.abtest.ZodiacSign;
import kotlin.jvm.internal.Intrinsics;

import palm.horoscope.tarot.reading.R;

public final class ChooseZodiacItemLy extends FrameLayout implements View.OnClickListener {
  /**
   * Stays 100 until bind sets the real position.
   */
  private int index = 100;
  /**
   * May be null, in which case onClick only logs.
   */
  private ZodiacItemClickListener itemListener;
  private TextView nameView;
  private View itemContent;
  private ImageView iconView;
  private TextView timeView;
  private ZodiacSign zodiac;

  public ChooseZodiacItemLy(Context context) {
    super(context);
  }

  public ChooseZodiacItemLy(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ChooseZodiacItemLy(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public ChooseZodiacItemLy(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public final ZodiacItemClickListener getItemListener() {
    return itemListener;
  }

  public final void setItemListener(
      ZodiacItemClickListener listener) {
    this.itemListener = listener;
  }

  // Views are bound in onFinishInflate; reading them before that reports an uninitialized property.
  public final ImageView getIcon() {
    ImageView icon = this.iconView;
    if (icon == null) {
      Intrinsics.throwUninitializedPropertyAccessException("icon");
    }

    return icon;
  }

  public final void setIcon( ImageView icon) {
    // Each setter rejects null through checkParameterIsNotNull.
    Intrinsics.checkParameterIsNotNull(icon, "<set-?>");
    this.iconView = icon;
  }

  public final TextView getName() {
    TextView name = this.nameView;
    if (nameView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("name");
    }

    return name;
  }

  public final void setName( TextView name) {
    Intrinsics.checkParameterIsNotNull(name, "<set-?>");
    this.nameView = name;
  }

  public final TextView getTime() {
    TextView time = this.timeView;
    if (timeView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("time");
    }

    return time;
  }

  public final void setTime( TextView time) {
    Intrinsics.checkParameterIsNotNull(time, "<set-?>");
    this.timeView = time;
  }

  /**
   * Throws until a sign is set by bind or setZodiac.
   */
  public final ZodiacSign getZodiac() {
    ZodiacSign sign = this.zodiac;
    if (zodiac == null) {
      Intrinsics.throwUninitializedPropertyAccessException("zodiac");
    }

    return sign;
  }

  public final void setZodiac( ZodiacSign sign) {
    Intrinsics.checkParameterIsNotNull(sign, "<set-?>");
    this.zodiac = sign;
  }

  public final int getIndex() {
    return this.index;
  }

  public final void setIndex(int index) {
    this.index = index;
  }

  public final View getItemContent() {
    View content = this.itemContent;
    if (itemContent == null) {
      Intrinsics.throwUninitializedPropertyAccessException("itemContent");
    }

    return content;
  }

  public final void setItemContent( View content) {
    Intrinsics.checkParameterIsNotNull(content, "<set-?>");
    this.itemContent = content;
  }

  @Override protected final void onFinishInflate() {
    super.onFinishInflate();
    // Each lookup assumes the layout holds that id with the cast type; a different view type
    // throws ClassCastException.
    View found = this.findViewById(R.id.icon);
    Intrinsics.areEqual(found, "this.findViewById(R.id.icon)");
    this.iconView = (ImageView) found;
    found = this.findViewById(R.id.name);
    Intrinsics.areEqual(found, "this.findViewById(R.id.name)");
    this.nameView = (TextView) found;
    found = this.findViewById(R.id.time);
    Intrinsics.areEqual(found, "this.findViewById(R.id.time)");
    this.timeView = (TextView) found;
    found = this.findViewById(R.id.item_content);
    Intrinsics.areEqual(found, "this.findViewById(R.id.item_content)");
    this.itemContent = found;
    View content = this.itemContent;
    if (itemContent == null) {
      Intrinsics.throwUninitializedPropertyAccessException("itemContent");
    }

    // Only the content view takes clicks, not the whole frame.
    content.setOnClickListener((View.OnClickListener) this);
  }

  @SuppressLint({"SetTextI18n"}) public final void bind(int position,
       ZodiacSign sign) {
    Intrinsics.checkParameterIsNotNull(sign, "zodiac");
    // Stores the sign and position first, since onClick reads both.
    this.zodiac = sign;
    this.index = position;
    // Logs every bind with its position and sign name.
    AnalyticsLogger.w("星座点击", "绑定：" + position + sign.getName());
    ImageView icon = this.iconView;
    if (iconView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("icon");
    }

    // The icon comes from getIconRes and the text from getTitle, so the item shows the sign's
    // title rather than its name.
    icon.setImageResource(sign.getIconRes());
    TextView text = this.nameView;
    if (nameView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("name");
    }

    text.setText(sign.getTitle());
    text = this.timeView;
    if (timeView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("time");
    }

    // Shows start and end as month.day; start month 1 day 2 and end month 3 day 4 give "1.2-3.4".
    text.setText((CharSequence) (sign.getStartMonth() + "." + sign.getStartDay() + "-"
        + sign.getEndMonth() + "." + sign.getEndDay()));
  }

  @Override public final void onClick( View view) {
    String tag = "星座点击";
    // Logs the bound position and sign name under the same tag bind uses, then passes only the
    // position to the listener.
    String indexText = "" + this.index;
    ZodiacSign sign = this.zodiac;
    if (zodiac == null) {
      Intrinsics.throwUninitializedPropertyAccessException("zodiac");
    }

    AnalyticsLogger.w(tag, indexText + sign.getName());
    ZodiacItemClickListener listener = this.itemListener;
    if (itemListener != null) {
      int position = this.index;
      if (zodiac == null) {
        Intrinsics.throwUninitializedPropertyAccessException("zodiac");
      }

      // The listener gets the position given to bind, not the sign itself.
      listener.onItemClick(position);
    }
  }
}
