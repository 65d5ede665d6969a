/*
 * Question screen where the user types a tarot question over a curtain background with a blurred
 * copy behind it. initView builds the mirrored left curtain and the blurred background. initData
 * wires the back and next buttons and creates the page timer. Tapping next plays a two-stage
 * animation (fade the text and blur, then zoom the curtains) and hands the end of it to
 * QuestionAnimatorListener. resultMode is a public field that other delegates write:
 * TarotSelectionDelegate sets 1102 or 1103 and TarotMeaningDelegate sets 1104. Back and onComplete
 * both pop to MainDelegate.
 */
package com.module.horoscope.main.tarot;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.util.BitmapUtils;
import com.module.horoscope.util.ClickUtils;
import com.module.horoscope.widget.ToolbarLayout;
import com.module.horoscope.widget.CompletionCallback;
import com.ui.core.delegate.CoreDelegate;

import app.abtest.BlurHelper;
import app.abtest.BlurOptions;
import app.abtest.PageTimer;
import app.abtest.AppContextHolder;

import palm.horoscope.tarot.reading.R;

public class TarotQuestionDelegate extends CoreDelegate implements View.OnClickListener,
        CompletionCallback {
    private RelativeLayout curtainBgLayout;
    private AppCompatImageView rightCurtain;
    private AppCompatImageView leftCurtain;
    private AppCompatImageView blurBg;
    private ToolbarLayout toolbar;
    private AppCompatTextView label1;
    private AppCompatTextView label2;
    private AppCompatTextView label3;
    private AppCompatTextView label4;
    private AppCompatButton nextButton;
    AppCompatEditText questionInput;

    /**
     * Starts at 1101 until another delegate overwrites it.
     */
    public int resultMode = 1101;

    @Override
    public final Object getLayoutId() {
        return R.layout.c5;
    }

    @Override
    public final void initView(View view) {
        curtainBgLayout = view.findViewById(R.id.tarot_question_curtain_bg_layout);
        rightCurtain = view.findViewById(R.id.tarot_question_right_curtain_iv);
        leftCurtain = view.findViewById(R.id.tarot_question_left_curtain_iv);
        blurBg = view.findViewById(R.id.tarot_question_blur_bg_iv);
        toolbar = view.findViewById(R.id.tarot_question_toolbar);
        toolbar.setTitle(R.string.pv);
        label1 = view.findViewById(R.id.tarot_question_label_1);
        label2 = view.findViewById(R.id.tarot_question_label_2);
        label3 = view.findViewById(R.id.tarot_question_label_3);
        label4 = view.findViewById(R.id.tarot_question_label_4);
        nextButton = view.findViewById(R.id.tarot_question_next_btn);
        questionInput = view.findViewById(R.id.tarot_question_edit_text);

        // The cast assumes a5 is a bitmap resource; the left curtain shows a mirrored copy of that
        // same bitmap.
        Drawable drawable = getResources().getDrawable(R.mipmap.a5);
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        leftCurtain.setImageBitmap(BitmapUtils.mirror(bitmap));
        // Any Throwable from capture or blur is only printed, and blurBg then keeps whatever the
        // layout gave it.
        try {
            // Captures the curtain layout at full screen width and height, so the blurred image
            // covers the screen.
            Bitmap contentBitmap = BitmapUtils.captureView(curtainBgLayout,
                    com.amazon.utils.ScreenUtils.getScreenWidth(),
                    com.amazon.utils.ScreenUtils.getScreenHeight());
            BlurOptions options = new BlurOptions();
            // The blur options take their size from the captured bitmap, which is screen width by
            // screen height.
            options.width = contentBitmap.getWidth();
            options.height = contentBitmap.getHeight();

            contentBitmap = BlurHelper.blur(AppContextHolder.getContext(),
                    contentBitmap,
                    options);
            blurBg.setImageBitmap(contentBitmap);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        ((RelativeLayout) curtainBgLayout.getParent()).setOnClickListener(new CurtainClickListener(this));
    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState, View view) {
        com.amazon.utils.AnalyticsLogger.logInfo(TAG, "initAd 塔罗牌初始化广告");
        getActivity();
        toolbar.setOnBackClickListener(this);
        nextButton.setOnClickListener(this);

        // Created only once; onSupportVisible, onSupportInvisible and onDestroy all assume
        // initData has already set it.
        if (tracker == null) {
            tracker = android.arch.lifecycle.zkjaEeH.OBvUfqP("tarot question");
        }
    }

    private final static String TAG = "TarotQuestionDelegate";

    private PageTimer tracker = null;

    @Override
    public final void onSupportVisible() {
        super.onSupportVisible();
        tracker.onShow();
        // Clears the question each time the page becomes visible, so coming back from later
        // screens shows an empty field.
        questionInput.setText("");
        android.arch.lifecycle.zkjaEeH.GxprGWG();
    }

    @Override
    public final void onSupportInvisible() {
        super.onSupportInvisible();
        tracker.onHide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tracker.release();
    }

    private final QuestionDelegateRef helper = new QuestionDelegateRef(this);

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        label1.setText(R.string.b8);
        label2.setText(R.string.q2);
        label3.setText(R.string.mc);
        label4.setText(R.string.oz);
        nextButton.setText(R.string.h4);
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps, so the animation cannot be started twice in quick succession.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tarot_question_next_btn:
                // Reports "no" for an empty question and "yes" otherwise, together with the text;
                // an empty field sends "no" and "".
                android.arch.lifecycle.zkjaEeH.YscCMZM(TextUtils.isEmpty(questionInput.getText()) ?
                        "no" : "yes", questionInput.getText().toString());
                // Fades the container that holds label1, so all the labels disappear together.
                ObjectAnimator contentAnimator = ObjectAnimator.ofFloat((LinearLayoutCompat)
                        label1.getParent(), "alpha", 1.0F, 0.0F);
                ObjectAnimator bgAnimator = ObjectAnimator.ofFloat(blurBg,
                        "alpha", 1.0F, 0.0F);
                AnimatorSet contentAnimatorSet = new AnimatorSet();
                // setDuration on the set gives each child 800 ms, so the text fade and then the
                // blur fade take 1600 ms in total.
                contentAnimatorSet.playSequentially(contentAnimator, bgAnimator);
                contentAnimatorSet.setInterpolator(new AccelerateInterpolator());
                contentAnimatorSet.setDuration(800);

                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(curtainBgLayout,
                        "scaleX",
                        1.0F,
                        3.0F);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(curtainBgLayout,
                        "scaleY",
                        1.0F,
                        3.0F);
                AnimatorSet curtainAnimatorSet = new AnimatorSet();
                // The curtain layout grows to 3x on both axes at once over 1000 ms.
                curtainAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
                curtainAnimatorSet.setInterpolator(new AccelerateInterpolator());
                curtainAnimatorSet.setDuration(1000);

                final AnimatorSet animatorSet = new AnimatorSet();
                // The curtain zoom starts only after both fades end, so the full sequence runs
                // about 2600 ms before the listener sees the end.
                animatorSet.play(curtainAnimatorSet).after(contentAnimatorSet);
                animatorSet.setInterpolator(new AccelerateInterpolator());
                animatorSet.addListener(new QuestionAnimatorListener(this));
                animatorSet.start();
                break;
            default:
                break;
        }
    }

    /**
     * Calls zkjaEeH.TxCVBfu, logs, then pops every fragment above MainDelegate.
     */
    private void finishToMain() {
        android.arch.lifecycle.zkjaEeH.TxCVBfu();
        com.amazon.utils.AnalyticsLogger.logInfo(TAG, "提问页已经弹过广告，在提问页面finish TarotEntryActivity");
        popTo(MainDelegate.class);
    }

    @Override
    public final boolean onBackPressedSupport() {
        finishToMain();
        return true;
    }

    @Override
    public final void onComplete() {
        finishToMain();
    }
}
