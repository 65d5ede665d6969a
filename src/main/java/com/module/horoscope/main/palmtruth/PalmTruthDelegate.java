/*
 * A bottom-tab page that lists five palm feature cards under an animated header and opens the
 * matching flow when a card is tapped. initViews looks up every view and initData then fills and
 * wires them, so initViews must run first. The header and top view animations follow the page's
 * life cycle: they are started or resumed on resume and paused or stopped on pause and on destroy.
 * On destroy the top view is also untracked from the shared PalmViewTracker instance.
 */
package com.module.horoscope.main.palmtruth;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.module.horoscope.main.MainNestScrollView;
import com.module.horoscope.widget.PalmTruthHeadLayout;
import com.module.horoscope.widget.PalmTruthTopView;
import com.module.horoscope.main.palm.PalmFlowManager;
import com.module.horoscope.main.palmscan.PalmScanDelegate;
import com.module.horoscope.main.palmscan.heartline.EnterNameDelegate;
import com.ui.core.bottom.BottomItemDelegate;
import com.ui.core.delegate.CoreDelegate;

import app.abtest.PalmViewTracker;

import palm.horoscope.tarot.reading.R;

public class PalmTruthDelegate extends BottomItemDelegate implements View.OnClickListener {
    private PalmTruthTopView    topView;
    private PalmItemLayout      palmAnalysisItem;
    private PalmItemLayout      careerGuideItem;
    private PalmItemLayout      loveInsightsItem;
    private PalmItemLayout      healthPredictionItem;
    private PalmItemLayout      talentAnalysisItem;
    private PalmTruthHeadLayout headLayout;
    private MainNestScrollView  scrollView;
    private AppCompatImageView  settingIcon;
    private AppCompatTextView   topLabel;


    @Override
    public final Object getLayoutId() {
        return R.layout.bx;
    }

    @Override
    public final void initViews(View root) {
        scrollView = root.findViewById(R.id.palmTruth_scroll_view);
        scrollView.setScrollListener(getHostActivity(), "features");

        headLayout = root.findViewById(R.id.palm_truth_head_layout);
        topView = root.findViewById(R.id.palm_truth_top_layout);

        settingIcon = root.findViewById(R.id.setting_icon);

        topLabel = root.findViewById(R.id.top_label);

        palmAnalysisItem = root.findViewById(R.id.palm_analysis);

        careerGuideItem = root.findViewById(R.id.career_guide);

        loveInsightsItem = root.findViewById(R.id.love_insights);

        healthPredictionItem = root.findViewById(R.id.health_prediction);

        talentAnalysisItem = root.findViewById(R.id.talent_analysis);


    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState, View root) {

        // The top view gets this delegate before its animation starts; startVipAnimation begins it
        // once here, while resume and pause later resume and pause it.
        topView.setDelegate(this);

        topView.startVipAnimation();

        // Each card is filled as icon, title, description, so for this card j6 is the title and j5
        // the description.
        palmAnalysisItem.setContent(R.mipmap.e0, R.string.j6, R.string.j5);

        careerGuideItem.setContent(R.mipmap.a2, R.string.bs, R.string.br);

        loveInsightsItem.setContent(R.mipmap.dm, R.string.ge, R.string.gd);

        healthPredictionItem.setContent(R.mipmap.aw, R.string.f3, R.string.f2);

        talentAnalysisItem.setContent(R.mipmap.gk, R.string.oo, R.string.on);

        // One listener, this delegate, serves all five cards, and onClick tells them apart by view
        // id.
        palmAnalysisItem.setOnClickListener(this);

        careerGuideItem.setOnClickListener(this);

        loveInsightsItem.setOnClickListener(this);

        healthPredictionItem.setOnClickListener(this);

        talentAnalysisItem.setOnClickListener(this);
    }

    @Override
    public final void onDelegateResume() {
        super.onDelegateResume();
        topView.resumeVipAnimation();
        headLayout.startAnimation();
    }

    @Override
    public final void onDelegatePause() {
        super.onDelegatePause();
        topView.pauseVipAnimation();
        headLayout.stopAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops both animations again before untracking the top view.
        topView.pauseVipAnimation();
        headLayout.stopAnimation();
        PalmViewTracker tracker = PalmViewTracker.getInstance();
        tracker.untrack(topView);

    }

    /**
     * Palm analysis asks PalmFlowManager to refresh its route, while career, health and talent all
     * open the same PalmScanDelegate and love insights opens EnterNameDelegate. New pages are
     * started on the parent fragment, which must be a CoreDelegate or the cast throws
     * ClassCastException. Other ids are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.palm_analysis:
                PalmFlowManager.getInstance(this).refreshRoute();
                break;
            case R.id.career_guide:
            case R.id.health_prediction:
            case R.id.talent_analysis:
                ((CoreDelegate) getParentFragment()).start(new PalmScanDelegate());
                break;
            case R.id.love_insights:
                ((CoreDelegate) getParentFragment()).start(new EnterNameDelegate());
                break;
        }
    }
}
