/*
 * A subscription-offer panel. After inflation it binds a title, two description lines, a long text
 * and a start button. setEntrance picks the title and first description by entry point, and
 * setLongText builds the long text with one tappable, highlighted span. Taps on the start button
 * go to the callback given to setBtnClickCallback, and the host starts and stops the button
 * animation. onFinishInflate must have run before any setter or animation call, because those
 * calls read the bound views.
 */
package com.module.horoscope.sbu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;

import com.module.horoscope.main.ClickableColorSpan;

import app.abtest.ClickAction;
import app.abtest.DefaultArgs;
import kotlin.jvm.internal.Intrinsics;
import app.abtest.StringSearch;

import palm.horoscope.tarot.reading.R;

public final class SubsFunctionView extends ConstraintLayout implements View.OnClickListener
{
    /**
     * Stays null until setBtnClickCallback is called, and onClick does nothing while it is null.
     */
    private ClickAction<kotlin.Unit> btnClickCallback;

    private AppCompatTextView titleText;
    private AppCompatTextView desc1Text;
    private AppCompatTextView desc2Text;

    private SubsBtn startButton;

    private AppCompatTextView longDescText;/* 长文描述 */

    @Override
    public final void onClick(View v)
    {
        // The identity check limits the callback to taps on the start button.
        if (Intrinsics.areEqual(v, startButton)) {
            if (btnClickCallback != null) {
                btnClickCallback.perform();
            }
        }
    }


    @Override
    protected final void onFinishInflate()
    {
        super.onFinishInflate();

        this.startButton = findViewById(R.id.sbu_start);
        this.startButton.setText(getResources().getString(R.string.q8));
        this.startButton.setOnClickListener(this);

        this.titleText = findViewById(R.id.subs_function_title_tv);
        this.desc1Text = findViewById(R.id.subs_function_desc1);
        this.desc2Text = findViewById(R.id.subs_function_desc2);
        this.longDescText = findViewById(R.id.subs_function_long_desc);
    }

    /* 根据不同的入口进去，显示不同的文本 */
    public final void setEntrance(String entrance) {
        Intrinsics.checkParameterIsNotNull(entrance, "entrance");
        int title;
        int desc1;
        // An unknown entrance falls back to the same pair as "face", so some text is always shown.
        // A null entrance is rejected by the check above.
        switch (entrance) {
            case "baby":
                title = R.string.o6;
                desc1 = R.string.o5;
                break;
            case "gender":
                title = R.string.o_;
                desc1 = R.string.o9;
                break;
            case "face":
                title = R.string.o8;
                desc1 = R.string.o7;
                break;
            case "lucky":
                title = R.string.ob;
                desc1 = R.string.oa;
                break;
            default:
                title = R.string.o8;
                desc1 = R.string.o7;
                break;
        }
        this.titleText.setText(getResources().getString(title));
        this.desc1Text.setText(getResources().getString(desc1));
        // The second description is the same for every entrance.
        this.desc2Text.setText(getResources().getString(R.string.e4));
    }

    public final void setBtnClickCallback(ClickAction<kotlin.Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.btnClickCallback = callback;
    }

    /**
     * 长文显示的方法
     */
    @SuppressLint("StringFormatMatches")
    public final void setLongText(String price) {
        Intrinsics.checkParameterIsNotNull(price, "price");
        String pp = getResources().getString(R.string.nk);
        String price2 = getResources().getString(R.string.ni);
        // The template takes eight format arguments in this order: the link text pp, the caller's
        // price, then six more resource strings.
        String longText = getResources().getString(R.string.nj, pp, price, price2, getResources().getString(R.string.pw), getResources().getString(R.string.pk), getResources().getString(R.string.pn), getResources().getString(R.string.ps), getResources().getString(R.string.pq));
        SpannableStringBuilder spannable = new SpannableStringBuilder(longText);
        // The span covers the length of pp, not of price.
        int priceLength = pp.length();
        Intrinsics.checkExpressionValueIsNotNull(longText, "longText");
        Intrinsics.checkExpressionValueIsNotNull(pp, "pp");
        // This finds the first occurrence of pp in the formatted text. If the text does not
        // contain it, the text is shown with no link.
        int pos = StringSearch.indexOf((CharSequence) longText, pp);
        if (pos != -1) {
            // The span is given AdClickCallback.INSTANCE, whose onReady opens the website.
            ClickableColorSpan colorSpan = new ClickableColorSpan(getResources().getColor(R.color.ev), AdClickCallback.INSTANCE);
            // 33 is SPAN_EXCLUSIVE_EXCLUSIVE and 18 is SPAN_INCLUSIVE_INCLUSIVE. The two flags
            // differ only for text inserted at the span edges. Example: pos 12 and a pp of length
            // 6 mark characters 12 to 17.
            spannable.setSpan(colorSpan, pos, pos + priceLength, 33);
            UnderlineSpan underlineSpan = new UnderlineSpan();
            spannable.setSpan(underlineSpan, pos, pos + priceLength, 18);
        }
        this.longDescText.setText(spannable);
        // LinkMovementMethod delivers taps to clickable spans in a TextView. Without it the link
        // would not respond.
        this.longDescText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight means no coloured box flashes over the link when it is pressed.
        this.longDescText.setHighlightColor(0);
    }


    /**
     * 按钮动画开启与关闭方法
     */
    public final void startButtonAnimation(){
        // Both animation methods dereference startButton, so they need onFinishInflate to have
        // run.
        this.startButton.startAnimation();
    }
    public final void stopButtonAnimation(){
        this.startButton.stopAnimation();
    }


    public SubsFunctionView(Context context) {
        // Mask 6 sets bits 2 and 4, so the five-argument constructor replaces both attributeSet
        // and i with their defaults, null and 0.
        this(context, null, 0, 6, null);
    }

    public SubsFunctionView(Context context, AttributeSet attributeSet) {
        // Mask 4 defaults only the style attribute to 0 and keeps attributeSet.
        this(context, attributeSet, 0, 4, null);
    }

    public SubsFunctionView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /* 默认参数构造：mask 标记哪些参数使用默认值 */
    public SubsFunctionView(Context context, AttributeSet attributeSet, int i, int mask, DefaultArgs marker) {
        // Each mask bit marks one defaulted argument. The marker is never read.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }
}
