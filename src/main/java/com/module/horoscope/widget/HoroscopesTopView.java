/*
 * Top bar that shows the current zodiac sign and icons for zodiac choice, settings, VIP, articles
 * and love compatibility. After inflation it wires clicks to itself, registers with the tracker
 * and makes the zodiac text bold. Each click opens a new screen through the parent fragment of the
 * delegate, so setDelegate must be called before the first click. When the tracker reports a
 * change through onChanged, the VIP animation is posted to play.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.module.horoscope.main.article.ArticleListDelegate;
import com.module.horoscope.main.choose.ChooseZodiacDelegate;
import com.module.horoscope.main.love.compat.LoveCompatDelegate;
import com.module.horoscope.main.setting.SettingDelegate;
import com.module.horoscope.sbu.SbusDelegate;
import com.ui.core.delegate.CoreDelegate;

import app.abtest.LifecycleObserver;
import app.abtest.PalmViewTracker;
import app.abtest.SbusSource;
import app.abtest.ZodiacSign;

import palm.horoscope.tarot.reading.R;

/**
 * Horoscopes Top View
 */
public class HoroscopesTopView
        extends ConstraintLayout
        implements View.OnClickListener, LifecycleObserver{

    private AppCompatImageView zodiacIcon;
    private AppCompatTextView zodiacText;
    private AppCompatImageView settingIcon;
    LottieAnimationView vipAnimView;
    private LinearLayoutCompat zodiacLayout;

    public HoroscopesTopView(Context context) {
        super(context);
    }

    public HoroscopesTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HoroscopesTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        zodiacIcon = findViewById(R.id.current_zodiac_icon);
        zodiacText = findViewById(R.id.current_zodiac_text);
        settingIcon = findViewById(R.id.setting_icon);
        vipAnimView = findViewById(R.id.vip_anim_view);
        zodiacLayout = findViewById(R.id.zodiac_layout);

        //点击监听
        zodiacIcon.setOnClickListener(this);
        zodiacText.setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        vipAnimView.setOnClickListener(this);
        findViewById(R.id.article_icon).setOnClickListener(this);
        findViewById(R.id.love_compat_icon).setOnClickListener(this);
        //注册监听
        PalmViewTracker.getInstance().register(this);

        //设置粗体
        Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        zodiacText.setTypeface(typeface);
    }

    /**
     * 播放VIP动画
     */
    public final void playVipAnim(){
        // The runnable is posted to the animation view's queue, so it runs later on the UI thread,
        // not inside this call.
        vipAnimView.post(new VipAnimationRunnable(this));
    }

    /**
     * Must be set before any click, and its parent fragment must be a CoreDelegate, or the casts
     * in onClick fail.
     */
    private CoreDelegate delegate;

    public void setDelegate(CoreDelegate delegate) {
        this.delegate = delegate;
    }

    public void setCurrentZodiac(ZodiacSign zodiacSign){
        if(zodiacSign == null){
            // INVISIBLE keeps the space the zodiac area takes, so the bar's layout does not shift
            // when no sign is set.
            this.zodiacLayout.setVisibility(View.INVISIBLE);
        } else {
            this.zodiacLayout.setVisibility(View.VISIBLE);
            this.zodiacText.setText(zodiacSign.getName());
            this.zodiacIcon.setImageResource(zodiacSign.getIconRes());
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //选择星座
            case R.id.current_zodiac_icon:
            case R.id.current_zodiac_text:
                ((CoreDelegate) delegate.getParentFragment()).start(new ChooseZodiacDelegate());
                break;

            //打开设置菜单
            case R.id.setting_icon:
                android.arch.lifecycle.zkjaEeH.QQnjXRh();
                ((CoreDelegate) delegate.getParentFragment()).start(new SettingDelegate());
                break;

            //VIP 点击逻辑
            case R.id.vip_anim_view:
                // Only users the tracker reports as not VIP are sent to the subscription screen,
                // tagged with source "icon"; for VIP users the tap does nothing.
                if(!PalmViewTracker.getInstance().isVip()){
                    android.arch.lifecycle.zkjaEeH.lyRpxpJ("icon");
                    SbusSource source = new SbusSource("icon");
                    ((CoreDelegate) delegate.getParentFragment()).start(SbusDelegate.newInstance(source));
                }
                break;

            case R.id.article_icon:
                ((CoreDelegate) delegate.getParentFragment()).start(new ArticleListDelegate());
                break;

            case R.id.love_compat_icon:
                ((CoreDelegate) delegate.getParentFragment()).start(new LoveCompatDelegate());
                break;

            default: break;
        }
    }

    @Override
    public final void onChanged() {
        playVipAnim();
    }

    /**
     * 停止动画
     */
    public final void pauseVipAnim(){
        // Pausing only when the animation is playing avoids acting on an idle view.
        if(vipAnimView.isAnimating()){
            vipAnimView.pauseAnimation();
        }
    }

    /**
     * 再次播放动画
     */
    public final void resumeVipAnim(){
        // Resumes from the paused frame, and only if the animation is not already playing.
        if(!vipAnimView.isAnimating()){
            vipAnimView.resumeAnimation();
        }
    }
}
