/*
 * Binds the palmistry line readings and a summary footer on the palm-scan result screen. The
 * constructor hands the base only entries that pass filterValid, keeps the ScoreBean that convert
 * reads, and builds the footer from the first entry of the unfiltered list. convert picks title,
 * colour, progress drawable, score and image by the entry's name, then layoutDescBlock shows text,
 * blurred image or try-again view by its ScanViewMode and re-anchors the divider under whichever
 * is visible. Row try-again clicks reach onItemTryAgain; the footer's button reaches
 * onSummaryTryAgain.
 */
package com.module.horoscope.main.palmscan.result.adapter;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseViewHolder;
import com.module.horoscope.net.starparty.bean.PalmistryDec;
import com.module.horoscope.net.starparty.bean.ScoreBean;

import java.util.ArrayList;
import java.util.List;

import app.abtest.AppContextHolder;

import palm.horoscope.tarot.reading.R;

/**
 * 掌相分析
 */
public class PalmistryAdapter extends BaseResultAdapter<PalmistryDec, BaseViewHolder> {

    /**
     * Supplies the four per-line scores; it must be non-null before any row is bound.
     */
    private ScoreBean scoreBean;

    public PalmistryAdapter(@Nullable List<PalmistryDec> data, ScoreBean scoreBean, Activity activity) {
        super(R.layout.dv, filterValid(data));
        this.scoreBean = scoreBean;
        this.activity = activity;
        // Receives the raw list, not the filtered one, so the summary comes from data.get(0) even
        // if that entry fails filterValid.
        addSummaryFooter(data);
    }

    /**
     * Keeps an entry only when it is non-null, its description list is non-null and non-empty, and
     * its name, image and title are non-empty; order is kept. Null input returns null, passed to
     * the base as is. The 4 is only the initial capacity.
     */
    public static List<PalmistryDec> filterValid(List<PalmistryDec> palmistryDecs) {
        if (palmistryDecs == null) return null;
        List<PalmistryDec> filter = new ArrayList<>(4);
        for (PalmistryDec p : palmistryDecs) {
            if (p != null
                    && p.getDec() != null && !p.getDec().isEmpty()
                    && !TextUtils.isEmpty(p.getName()) && !TextUtils.isEmpty(p.getImg())
                    && !TextUtils.isEmpty(p.getTitle())) {
                filter.add(p);
            }
        }
        return filter;
    }

    public final void addSummaryFooter(List<PalmistryDec> data) {
        // No footer is added for a null or empty list.
        if (data == null || data.size() <= 0) {
            return;
        }
        final PalmistryDec item = data.get(0);
        View footerView = LayoutInflater.from(AppContextHolder.getAppContext()).inflate(R.layout.gn, null);
        AppCompatTextView descTv = footerView.findViewById(R.id.item_summary_desc);
        View tryAgain = footerView.findViewById(R.id.item_summary_again);
        // The try-again view that FAKE status shows; no click listener is set on it here.
        final View maskIv = footerView.findViewById(R.id.view_palm_try_again);

        // Only the summary button forwards to onSummaryTryAgain.
        tryAgain.setOnClickListener(new PalmistrySummaryClickListener(this));
        descTv.setText(joinText(item.getDec()));
        AppCompatImageView imageView = footerView.findViewById(R.id.item_summary_blur_iv);
        // The footer's blur image is fixed to i0, unlike rows, which alternate by position.
        imageView.setImageResource(R.drawable.i0);

        layoutSummaryBlock(item, descTv, tryAgain, imageView, maskIv);
        addFooterView(footerView);
    }

    /**
     * Applies the status visibility, then pins tryAgain to the parent's left and right edges (0 is
     * ConstraintLayout's parent id) and below the description when it shows, otherwise below the
     * blur image, so BLUR and FAKE both anchor it under the image view.
     */
    public static void layoutSummaryBlock(PalmistryDec palmistryDec, AppCompatTextView descTv,
                                          View tryAgain, AppCompatImageView imageView, View maskIv) {
        setStatusVisibility(palmistryDec, descTv, tryAgain, imageView, maskIv);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tryAgain.getLayoutParams();
        params.topToBottom = descTv.getVisibility() == View.VISIBLE ? descTv.getId() : imageView.getId();
        params.leftToLeft = 0;
        params.rightToRight = 0;
        tryAgain.setLayoutParams(params);
    }

    /**
     * CONTENT shows the description with tryAgain, BLUR only the blur image, FAKE only maskIv; any
     * other status leaves all four views as they were.
     */
    private static void setStatusVisibility(PalmistryDec palmistryDec, AppCompatTextView descTv, View tryAgain,
                                            AppCompatImageView imageView, View maskIv) {
        switch (palmistryDec.getStatus()) {
            case CONTENT:
                tryAgain.setVisibility(View.VISIBLE);
                descTv.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                maskIv.setVisibility(View.GONE);
                break;
            case BLUR:
                tryAgain.setVisibility(View.GONE);
                descTv.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                maskIv.setVisibility(View.GONE);
                break;
            case FAKE:
                tryAgain.setVisibility(View.GONE);
                descTv.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                maskIv.setVisibility(View.VISIBLE);
                break;

            default:
        }
    }

    /**
     * Reuses setStatusVisibility with subtitle in the tryAgain slot, so the subtitle shows only
     * for CONTENT. The divider is centred between the parent's edges and placed below the first
     * visible of description and blur image, falling back to the mask, e.g. BLUR puts it under the
     * blur image.
     */
    public static void layoutDescBlock(PalmistryDec palmistryDec, AppCompatTextView descTv, AppCompatImageView imageView, View maskIv,
                                       final AppCompatTextView subtitle, View divider) {
        setStatusVisibility(palmistryDec, descTv, subtitle, imageView, maskIv);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) divider.getLayoutParams();
        params.leftToLeft = 0;
        params.rightToRight = 0;
        if (descTv.getVisibility() == View.VISIBLE) {
            params.topToBottom = descTv.getId();
        } else if (imageView.getVisibility() == View.VISIBLE) {
            params.topToBottom = imageView.getId();
        } else {
            params.topToBottom = maskIv.getId();
        }
        divider.setLayoutParams(params);
    }

    /**
     * Concatenates the parts with no separator, e.g. ["Strong ", "line"] gives "Strong line"; null
     * gives an empty string.
     */
    public static String joinText(List<String> text) {
        if (text == null) return "";
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : text) {
            stringBuilder.append(s);
        }
        return stringBuilder.toString();
    }

    @Override
    protected void convert(BaseViewHolder helper, PalmistryDec item) {
        ProgressBar progressBar = helper.getView(R.id.item_palmistry_progress);
        AppCompatImageView titleImg = (AppCompatImageView) helper.getView(R.id.item_palmistry_img);
        int colorId;
        // Each known name maps to one line score from scoreBean, used for both bar and number;
        // e.g. gan_qing with an AL score of 80 sets progress 80 and shows "80".
        switch (item.getName()) {
            case "gan_qing":
                colorId = R.color.e9;
                helper.setText(R.id.item_palmistry_title, R.string.id);
                progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.cx));
                progressBar.setProgress(scoreBean.getAL_Score());
                helper.setText(R.id.item_palmistry_score, String.valueOf(scoreBean.getAL_Score()));
                setImageMirrored(titleImg, R.drawable.gv, hasMore);
                break;
            case "sheng_ming":
                colorId = R.color.e8;
                helper.setText(R.id.item_palmistry_title, R.string.ip);
                progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.cy));
                progressBar.setProgress(scoreBean.getLL_Score());
                helper.setText(R.id.item_palmistry_score, String.valueOf(scoreBean.getLL_Score()));
                setImageMirrored(titleImg, R.drawable.hu, hasMore);
                break;
            case "shi_ye":
                colorId = R.color.e6;
                helper.setText(R.id.item_palmistry_title, R.string.hr);
                progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.cz));
                progressBar.setProgress(scoreBean.getBL_Score());
                helper.setText(R.id.item_palmistry_score, String.valueOf(scoreBean.getBL_Score()));
                setImageMirrored(titleImg, R.drawable.gh, hasMore);
                break;
            case "zhi_hui":
                colorId = R.color.e7;
                helper.setText(R.id.item_palmistry_title, R.string.i3);
                progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.d0));
                progressBar.setProgress(scoreBean.getWL_Score());
                helper.setText(R.id.item_palmistry_score, String.valueOf(scoreBean.getWL_Score()));
                setImageMirrored(titleImg, R.drawable.gu, hasMore);
                break;

            // Unknown names get only the default colour; title, bar, score and image keep what the
            // views already hold.
            default:
                colorId = R.color.e9;
        }
        // getColor resolves the resource to the colour value applied to title, subtitle and score.
        int colorResId = mContext.getResources().getColor(colorId);
        helper.setTextColor(R.id.item_palmistry_title, colorResId);
        helper.setTextColor(R.id.item_palmistry_subtitle, colorResId);
        helper.setTextColor(R.id.item_palmistry_score, colorResId);
        helper.setText(R.id.item_palmistry_subtitle, item.getTitle());
        helper.setText(R.id.item_palmistry_desc, joinText(item.getDec()));

        AppCompatTextView descTv = (AppCompatTextView) helper.getView(R.id.item_palmistry_desc);
        AppCompatImageView imageView = (AppCompatImageView) helper.getView(R.id.item_palmistry_blur_iv);
        AppCompatTextView subtitle = (AppCompatTextView) helper.getView(R.id.item_palmistry_subtitle);

        // Even adapter positions get i1 and odd ones i0, so neighbouring rows alternate; with no
        // header the first row, at position 0, gets i1.
        imageView.setImageResource(helper.getAdapterPosition() % 2 == 0 ? R.drawable.i1
                : R.drawable.i0);

        View maskIv = helper.getView(R.id.view_palm_try_again);
        // A new listener per bind; clicking the row's try-again view calls onItemTryAgain.
        maskIv.setOnClickListener(new PalmistryClickListener(this));
        layoutDescBlock(item, descTv, imageView, maskIv, subtitle, helper.getView(R.id.dash_line));
    }

    /**
     * Same as FingerAdapter's helper: sets the drawable and flips the view horizontally when
     * hasMore is false.
     */
    private static void setImageMirrored(AppCompatImageView iv, @DrawableRes int resId, boolean hasMore) {
        iv.setImageResource(resId);
        if (!hasMore) {
            iv.setScaleX(-1);
        }
    }
}
