/*
 * Binds finger reading rows for the palm-scan result screen. The constructor adds a header showing
 * the overall score, then updateFooter attaches or removes the summary footer based on the first
 * item's status. convert fills each row's title and image from the item's name and shows text,
 * blurred mask or try-again button by its ScanViewMode. Row try-again clicks reach
 * ResultCallback.onItemTryAgain; the footer reaches onSummaryTryAgain.
 */
package com.module.horoscope.main.palmscan.result.adapter;

import android.app.Activity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.module.horoscope.main.palmscan.ScanViewMode;
import com.module.horoscope.net.starparty.bean.FingerDec;

import java.util.List;

import app.abtest.AppContextHolder;

import palm.horoscope.tarot.reading.R;

/**
 * 手指分析
 */
public final class FingerAdapter extends BaseResultAdapter<FingerDec, BaseViewHolder> {

    private final int score;
    private final Activity hostActivity;

    static {
        // Creates a marker once at class load; the instance is not kept.
        new ConstructorMarker((byte) 0);
    }

    public FingerAdapter(List<FingerDec> data, int score, Activity hostActivity) {
        super(R.layout.dt, data);
        this.score = score;
        this.hostActivity = hostActivity;
        // The header is inflated without a parent and added before updateFooter so the score sits
        // above the rows; score feeds both label and bar, e.g. 72 shows "72" and sets progress 72.
        View header = LayoutInflater.from(AppContextHolder.getAppContext()).inflate(R.layout.gi, null);
        TextView scoreTxt = header.findViewById(R.id.view_finger_score);
        ProgressBar progress = header.findViewById(R.id.view_finger_progress);
        scoreTxt.setText(String.valueOf(score));
        progress.setProgress(score);
        addHeaderView(header);
        // Reads item 0, so data must hold at least one entry here.
        updateFooter();
    }

    @Override
    public final void convert(BaseViewHolder helper, FingerDec item) {
        helper.setText(R.id.item_finger_desc, PalmistryAdapter.joinText(item.getDec()));
        helper.setText(R.id.item_finger_label, item.getTitle());
        AppCompatImageView titleImg = (AppCompatImageView) helper.getView(R.id.item_finger_img);
        // Names other than the four listed leave title text and image as they are.
        switch (item.getName()) {
            case "zhong_zhi":
                helper.setText(R.id.item_finger_title, R.string.lh);
                setImageMirrored(titleImg, R.drawable.hw, hasMore);
                break;
            case "xiao_zhi":
                helper.setText(R.id.item_finger_title, R.string.lg);
                setImageMirrored(titleImg, R.drawable.hv, hasMore);
                break;
            case "shi_zhi":
                helper.setText(R.id.item_finger_title, R.string.lf);
                setImageMirrored(titleImg, R.drawable.hr, hasMore);
                break;
            case "wu_ming_zhi":
                helper.setText(R.id.item_finger_title, R.string.lj);
                setImageMirrored(titleImg, R.drawable.i6, hasMore);
                break;
            default:
        }

        AppCompatTextView descTv = (AppCompatTextView) helper.getView(R.id.item_finger_desc);
        AppCompatImageView maskIv = (AppCompatImageView) helper.getView(R.id.item_finger_blur_iv);
        View tryAgainBtn = helper.getView(R.id.view_palm_try_again);
        // Set on every bind; this button forwards to onItemTryAgain, not to the summary callback.
        tryAgainBtn.setOnClickListener(new FingerClickListener(this));

        // 根据position设置mask背景
        maskIv.setImageResource(helper.getAdapterPosition() % 2 == 0
                ? R.drawable.i0 : R.drawable.i1);

        // CONTENT shows only the description, BLUR only the mask image, FAKE only the try-again
        // button; any other value leaves visibility unchanged.
        ScanViewMode status = item.getStatus();
        switch (status) {
            case CONTENT:
                descTv.setVisibility(View.VISIBLE);
                tryAgainBtn.setVisibility(View.GONE);
                maskIv.setVisibility(View.GONE);
                break;
            case BLUR:
                descTv.setVisibility(View.GONE);
                tryAgainBtn.setVisibility(View.GONE);
                maskIv.setVisibility(View.VISIBLE);
                break;
            case FAKE:
                descTv.setVisibility(View.GONE);
                tryAgainBtn.setVisibility(View.VISIBLE);
                maskIv.setVisibility(View.GONE);
                break;

            default:
        }
    }

    /**
     * Sets the drawable and, when hasMore is false, flips the view horizontally with scaleX -1.
     */
    private static void setImageMirrored(AppCompatImageView iv, int resId, boolean hasMore) {
        iv.setImageResource(resId);
        if (!hasMore) {
            iv.setScaleX(-1);
        }
    }

    /**
     * Keeps the footer in step with item 0: CONTENT adds the summary footer if none exists, FAKE
     * and BLUR remove any footer; the null checks stop a second footer being added when this is
     * called again after the status changes.
     */
    public final void updateFooter() {
        switch (getData().get(0).getStatus()) {
            case CONTENT:
                if (getFooterLayout() == null) {
                    addFooterView(createFooterView());
                }
                break;
            case FAKE:
            case BLUR:
                if (getFooterLayout() != null) {
                    removeAllFooterView();
                }
            default:
        }
    }
}
