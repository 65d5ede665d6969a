/*
 * Shows one palm-reading result card in a single container, chosen by the entry type from the
 * fragment arguments: either a summary card or a card for one palm line with its score and
 * progress bar. loadContent builds it in blur or content mode from the pay controller's unlock
 * state. When an AdInfo event with a matching label and value -1 arrives on the event bus, the
 * card is rebuilt in content mode. The delegate joins the bus in onCreate and leaves it in
 * onDestroy.
 */
package com.module.horoscope.main.palmscan.result;

import app.abtest.AppContextHolder;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.module.horoscope.main.palmscan.ScanViewMode;
import com.module.horoscope.main.palmscan.result.adapter.PalmistryAdapter;
import com.module.horoscope.net.starparty.bean.HandResultInfo;
import com.module.horoscope.net.starparty.bean.PalmistryDec;
import com.module.horoscope.net.starparty.bean.ScoreBean;
import com.ui.core.delegate.CoreDelegate;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.abtest.PayController;

import palm.horoscope.tarot.reading.R;

public class PalmSingleResultDelegate extends CoreDelegate {

    /**
     * 入口标记
     */
    private String enterType;

    /**
     * 是否是左手
     */
    private boolean isLeftHand;

    /**
     * 手相解读结果
     */
    private HandResultInfo resultInfo;

    /**
     * Container that buildResultView empties and refills with exactly one inflated card each time
     * it runs.
     */
    private FrameLayout parentLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets onSbuResult receive AdInfo events until onDestroy unregisters this
        // instance.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // These arguments decide which card buildResultView builds and what data it reads; with no
        // bundle, enterType stays null and the line-card branch is taken.
        if (bundle != null) {
            enterType = bundle.getString("ARG_PALM_ENTER_TYPE");
            isLeftHand = bundle.getBoolean("ARG_PALM_IS_LEFT");
            resultInfo = (HandResultInfo) bundle.getSerializable("ARG_PALM_RESULT_INFO");
        }
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.bw;
    }

    @Override
    public final void initViews(View view) {
        parentLayout = view.findViewById(R.id.palm_single_parent);
    }

    @Override
    public final void loadContent(@Nullable Bundle savedInstanceState, View view) {
        // Unlocked users get the readable content at once; others see the blurred mode until a
        // matching ad event rebuilds the card.
        buildResultView(PayController.getInstance().isUnlocked()?ScanViewMode.CONTENT :ScanViewMode.BLUR);
    }

    /**
     * Rebuilds from scratch on every call; removing the old views first keeps a rebuild after an
     * ad event from stacking a second card on top of the first.
     */
    private void buildResultView(ScanViewMode status) {
        parentLayout.removeAllViews();
        View itemView;
        // Only the summary entry type uses the summary layout and the first valid description;
        // every other entry type uses the single-line layout.
        if (TextUtils.equals(enterType, "palm_line_summary")) {
            itemView = View.inflate(getHostContext(), R.layout.gn, null);
            AppCompatTextView itemDescTv = itemView.findViewById(R.id.item_summary_desc);
            AppCompatImageView itemBlurIv = itemView.findViewById(R.id.item_summary_blur_iv);
            View itemAgainView = itemView.findViewById(R.id.item_summary_again);
            View tryAgainView = itemView.findViewById(R.id.view_palm_try_again);
            // The retry view pops the parent delegate back to the scan screen through
            // ResultRetryClickListener.
            itemAgainView.setOnClickListener(new ResultRetryClickListener(this));

            // 取值
            PalmistryDec resultDec = PalmistryAdapter.filterValid(resultInfo.getZhang_wen().getDec()).get(0);

            // The summary card uses the same mask drawable as the life-line and heart-line cards.
            itemBlurIv.setImageResource(R.drawable.i0);
            // 评语
            resultDec.setStatus(status);
            itemDescTv.setText(PalmistryAdapter.joinText(resultDec.getDec()));
            // 正文处理
            PalmistryAdapter.layoutSummaryBlock(resultDec, itemDescTv, itemAgainView, itemBlurIv, tryAgainView);
        } else {
            itemView = View.inflate(getHostContext(), R.layout.dv, null);
            AppCompatImageView itemPalmistryImg = itemView.findViewById(R.id.item_palmistry_img);
            AppCompatTextView itemPalmistryTitle = itemView.findViewById(R.id.item_palmistry_title);
            itemView.findViewById(R.id.item_palmistry_score_label);
            AppCompatTextView itemPalmistryScore = itemView.findViewById(R.id.item_palmistry_score);
            ProgressBar itemPalmistryProgress = itemView.findViewById(R.id.item_palmistry_progress);
            AppCompatTextView itemPalmistrySubtitle = itemView.findViewById(R.id.item_palmistry_subtitle);
            AppCompatTextView itemPalmistryDesc = itemView.findViewById(R.id.item_palmistry_desc);
            AppCompatImageView itemPalmistryBlurIv = itemView.findViewById(R.id.item_palmistry_blur_iv);
            View dashLine = itemView.findViewById(R.id.dash_line);
            View tryAgainView = itemView.findViewById(R.id.view_palm_try_again);
            // 取值
            List<PalmistryDec> palmistryDecs = PalmistryAdapter.filterValid(resultInfo.getZhang_wen().getDec());
            // All four line scores come from this one ScoreBean; each line type reads its own
            // getter.
            ScoreBean pingFen = resultInfo.getPing_fen();
            // Each description is switched to the current mode, but only the first whose name
            // matches the entry type is bound. The break stops the loop there, so descriptions
            // after it keep their earlier status. If none matches, the card is added with nothing
            // bound.
            for (PalmistryDec resultDec : palmistryDecs) {
                resultDec.setStatus(status);
                // Worked case: for entry type palm_fate_line, a description named shi_ye gets
                // image gh, mask i1, title hr, the BL score, color e6 and progress drawable cz.
                if (TextUtils.equals(enterType, "palm_fate_line") && TextUtils.equals(resultDec.getName(), "shi_ye")) {
                    bindDecItem(itemPalmistryImg, itemPalmistryTitle, itemPalmistryScore, itemPalmistryProgress, itemPalmistrySubtitle, itemPalmistryDesc, itemPalmistryBlurIv, tryAgainView, dashLine,
                            resultDec, isLeftHand, R.drawable.gh, R.drawable.i1, R.string.hr, pingFen.getBL_Score(), R.color.e6, R.drawable.cz);
                    break;
                } else if (TextUtils.equals(enterType, "palm_life_line") && TextUtils.equals(resultDec.getName(), "sheng_ming")) {
                    bindDecItem(itemPalmistryImg, itemPalmistryTitle, itemPalmistryScore, itemPalmistryProgress, itemPalmistrySubtitle, itemPalmistryDesc, itemPalmistryBlurIv, tryAgainView, dashLine,
                            resultDec, isLeftHand, R.drawable.hu, R.drawable.i0, R.string.ip, pingFen.getLL_Score(), R.color.e8, R.drawable.cy);
                    break;
                } else if (TextUtils.equals(enterType, "palm_head_line") && TextUtils.equals(resultDec.getName(), "zhi_hui")) {
                    bindDecItem(itemPalmistryImg, itemPalmistryTitle, itemPalmistryScore, itemPalmistryProgress, itemPalmistrySubtitle, itemPalmistryDesc, itemPalmistryBlurIv, tryAgainView, dashLine,
                            resultDec, isLeftHand, R.drawable.gu, R.drawable.i1, R.string.i3, pingFen.getWL_Score(), R.color.e7, R.drawable.d0);
                    break;
                } else if (TextUtils.equals(enterType, "palm_heart_line") && TextUtils.equals(resultDec.getName(), "gan_qing")) {
                    bindDecItem(itemPalmistryImg, itemPalmistryTitle, itemPalmistryScore, itemPalmistryProgress, itemPalmistrySubtitle, itemPalmistryDesc, itemPalmistryBlurIv, tryAgainView, dashLine,
                            resultDec, isLeftHand, R.drawable.gv, R.drawable.i0, R.string.id, pingFen.getAL_Score(), R.color.e9, R.drawable.cx);
                    break;
                }
            }
        }
        // Both branches end here, so the container holds one card after each build.
        parentLayout.addView(itemView);
    }

    /**
     * Fills a line card from one description plus the per-line resources chosen by the caller. The
     * score is shown as text and also used as the progress value, so a score of 72 reads "72" and
     * sets the bar's progress to 72. layoutDescBlock runs last, after all texts are set.
     */
    private static void bindDecItem(AppCompatImageView itemPalmistryImg, AppCompatTextView itemPalmistryTitle, AppCompatTextView itemPalmistryScore, ProgressBar itemPalmistryProgress, AppCompatTextView itemPalmistrySubtitle, AppCompatTextView itemPalmistryDesc, AppCompatImageView itemPalmistryBlurIv, View tryAgainView,View dashLine,
                                    PalmistryDec dec, boolean isLeftHand, int imageResource, int blurResource, int titleResource, int scoreValue, int colorResource, int progressResource) {
        // 手相图
        setBlurImage(itemPalmistryImg, imageResource, isLeftHand);
        // 蒙版
        itemPalmistryBlurIv.setImageResource(blurResource);
        itemPalmistryTitle.setText(titleResource);
        itemPalmistrySubtitle.setText(dec.getTitle());
        itemPalmistryScore.setText(String.valueOf(scoreValue));
        itemPalmistryDesc.setText(PalmistryAdapter.joinText(dec.getDec()));
        // Title, subtitle and score share one color resource, resolved through the application
        // context rather than the host context.
        itemPalmistryTitle.setTextColor(AppContextHolder.getAppContext().getResources().getColor(colorResource));
        itemPalmistrySubtitle.setTextColor(AppContextHolder.getAppContext().getResources().getColor(colorResource));
        itemPalmistryScore.setTextColor(AppContextHolder.getAppContext().getResources().getColor(colorResource));
        itemPalmistryProgress.setProgressDrawable(AppContextHolder.getAppContext().getResources().getDrawable(progressResource));
        itemPalmistryProgress.setProgress(scoreValue);
        // 正文处理
        PalmistryAdapter.layoutDescBlock(dec, itemPalmistryDesc, itemPalmistryBlurIv, tryAgainView, itemPalmistrySubtitle, dashLine);
    }

    /**
     * Static, so it needs only the image view and the hand. A left hand leaves scaleX untouched,
     * while a right hand sets it to -1.
     */
    public static void setBlurImage(AppCompatImageView itemPalmistryImg, @DrawableRes int resId, boolean isLeft) {
        itemPalmistryImg.setImageResource(resId);
        // mirror the image for the right hand
        if (!isLeft) itemPalmistryImg.setScaleX(-1.0F);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it rebuilds views. Any of the five known labels with value
     * -1 rebuilds the card in content mode. The label need not equal this delegate's own
     * enterType, so every registered instance rebuilds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSbuResult(com.module.horoscope.ad.AdInfo adInfo) {
        if ((TextUtils.equals(adInfo.getLabel(), "palm_line_summary") || TextUtils.equals(adInfo.getLabel(), "palm_fate_line") || TextUtils.equals(adInfo.getLabel(), "palm_life_line") || TextUtils.equals(adInfo.getLabel(), "palm_head_line") || TextUtils.equals(adInfo.getLabel(), "palm_heart_line")) && adInfo.getValue() == -1) {
            buildResultView(ScanViewMode.CONTENT);
        }
    }
}
