/*
 * Result screen for the baby prediction flow. It reads TemplateData from its arguments and shows
 * two cached input faces plus an optional preview. If PayController reports a purchase, it
 * requests a merge at once; otherwise it shows the get button, which leads to purchase and then
 * template choice. Merge results come back through BabyFaceCallback, which posts to the toolbar.
 * Reward events from EventBus and OK fragment results reopen the template chooser and rerun the
 * merge with the chosen TemplateData. Back press, dialog back and completion all clear the shared
 * BabyImageCache and pop to MainDelegate.
 */
package com.module.horoscope.main.baby;

import android.animation.ValueAnimator;
import android.arch.lifecycle.zkjaEeH;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.module.horoscope.ad.RealRewardListener;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.face.ChooseEthnicityDelegate;
import com.module.horoscope.main.face.FaceMergeRequest;
import com.module.horoscope.main.face.TemplateData;
import com.module.horoscope.main.router.LogicalAbBean;
import com.module.horoscope.sbu.SbuItem;
import com.module.horoscope.sbu.SbuUtils2;
import com.module.horoscope.sbu.SbusDelegate;
import com.module.horoscope.sbu.view.SbuVideoLayout;
import com.module.horoscope.util.AppUtils;
import com.module.horoscope.util.ClickUtils;
import com.module.horoscope.widget.CompletionCallback;
import com.module.horoscope.widget.FaceScanLayout;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.abtest.BabyPredictItem;
import app.abtest.PageTimer;
import app.abtest.PayController;
import app.abtest.PayListener;
import app.abtest.RateDialog;
import app.abtest.ResultFlowConfig;
import app.abtest.TryMoreFunctionEvent;

import palm.horoscope.tarot.reading.R;

public class BabyPredictResultDelegate extends CoreDelegate implements View.OnClickListener, CompletionCallback {

    /**
     * Bundle key for the TemplateData; onFragmentResult reads the same literal key from the
     * chooser's result bundle.
     */
    private static final String ARG_TEMPLATE_DATA = "ARG_TEMPLATE_DATA";
    /**
     * Request code for the purchase screen; a -1 (Activity.RESULT_OK) result chains into template
     * choice under the next code.
     */
    private static final int REQUEST_CODE_SWITCH_ITEM = 1506;
    /**
     * Request code for the template chooser, used both after purchase and after a reward event;
     * its OK result carries new TemplateData and reruns the merge.
     */
    private static final int REQUEST_CODE_SWITCH_STYLE = 1507;
    /**
     * Package-private so BabyFaceCallback can post work onto the UI thread through this view.
     */
    ToolbarLayout toolbar;
    private BabyImageCache imageCache;
    FaceScanLayout babyFaceLayout;
    private FaceScanLayout leftFaceLayout;
    private FaceScanLayout rightFaceLayout;
    AppCompatTextView moreTitleView;
    LinearLayoutCompat moreItemsLayout;
    private LinearLayoutCompat item1Layout;
    private LinearLayoutCompat item2Layout;
    private LinearLayoutCompat item3Layout;
    LinearLayoutCompat tryAgainLayout;
    private AppCompatTextView tryAgainText;
    private AppCompatTextView buttonView;
    AppCompatTextView getButtonView;
    View lineView;
    private PageTimer presenter;
    private TemplateData templateData;
    /**
     * Stays null until initData builds it with the host activity, which is why onDestroy checks it
     * before release.
     */
    private FaceMergeRequest mergeRequest = null;
    SbuVideoLayout videoLayout;
    private RealRewardListener rewardListener = new BabyRewardListener(this);
    private final AppUtils tryAgainListener = new BabyResultTryAgainListener(this);
    private PayListener payListener = new BabyPredictResultCallback(this);

    /**
     * Stores the TemplateData as a Serializable argument so it survives fragment recreation;
     * onCreate reads it back.
     */
    public static BabyPredictResultDelegate newInstance(TemplateData templateData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_TEMPLATE_DATA, templateData);
        BabyPredictResultDelegate delegate = new BabyPredictResultDelegate();
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; without this call the two @Subscribe reward handlers
        // never fire.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        // Without arguments templateData stays null and is passed unchanged to requestMerge.
        if (arguments != null) {
            this.templateData = (TemplateData) arguments.getSerializable(ARG_TEMPLATE_DATA);
        }
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.ay;
    }

    @Override
    public final void initView(View view) {
        this.toolbar = view.findViewById(R.id.toolbar);
        this.babyFaceLayout = view.findViewById(R.id.face_baby);
        this.leftFaceLayout = view.findViewById(R.id.face_l);
        this.rightFaceLayout = view.findViewById(R.id.face_r);
        this.moreTitleView = view.findViewById(R.id.more_f_title);
        this.moreItemsLayout = view.findViewById(R.id.more_items);
        this.item1Layout = view.findViewById(R.id.item_1);
        this.item2Layout = view.findViewById(R.id.item_2);
        this.item3Layout = view.findViewById(R.id.item_3);
        this.tryAgainLayout = view.findViewById(R.id.try_again);
        this.tryAgainText = view.findViewById(R.id.try_again_text);
        this.buttonView = view.findViewById(R.id.button);
        this.getButtonView = view.findViewById(R.id.get_button);
        this.lineView = view.findViewById(R.id.line);
        this.videoLayout = view.findViewById(R.id.baby_video_layout);
    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState, View view) {
        // Built once per instance, so running initData again keeps the same timer; the visibility
        // callbacks and onDestroy call it without a null check and so need initData to have run
        // first.
        if (presenter == null) {
            presenter = zkjaEeH.OBvUfqP("baby result");
        }
        getActivity();
        // Must exist before setMergeRequestListener and every requestMerge call below.
        this.mergeRequest = new FaceMergeRequest(this.getHostActivity(), "baby");
        this.toolbar.setTitle(getResources().getString(R.string.pk) + " " +
                getResources().getString(R.string.me));
        this.toolbar.setOnBackClickListener(this);

        this.item1Layout.setOnClickListener(this);
        this.item2Layout.setOnClickListener(this);
        this.item3Layout.setOnClickListener(this);
        this.buttonView.setOnClickListener(this);
        this.getButtonView.setOnClickListener(this);

        this.imageCache = BabyInstanceHolder.instance;
        this.leftFaceLayout.setBack(R.drawable.dk);
        this.rightFaceLayout.setBack(R.drawable.dk);
        // Both input faces come from the shared cache, keyed by string resource ids.
        this.leftFaceLayout.setFaceBitmap(this.imageCache.getBitmap(R.string.ba));
        this.rightFaceLayout.setFaceBitmap(this.imageCache.getBitmap(R.string.b9));
        this.leftFaceLayout.hideAll();
        this.rightFaceLayout.hideAll();

        this.babyFaceLayout.setBack(R.drawable.dl);
        // The preview is optional; without it the baby layout keeps only its back drawable.
        if (this.imageCache.getPreviewBitmap() != null) {
            this.babyFaceLayout.setFaceBitmap(this.imageCache.getPreviewBitmap());
        }
        this.babyFaceLayout.hideAll();
        this.babyFaceLayout.showResult();

        AppCompatTextView textView = videoLayout.findViewById(R.id.sbu_pay_tv);
        textView.setTextColor(getResources().getColor(R.color.ce));
        setupPayText();
        // The video layout chain runs before preloadAd, with rewardListener as its lifecycle
        // owner; payListener is registered in between.
        SbuVideoLayout layout = videoLayout.setActivity(getHostActivity())
                .setType("baby")
                .setLifecycleOwner(rewardListener);
        PayController.getInstance().addListener(payListener);
        layout.preloadAd();

        // One dialog per initData, used by BabyFaceCallback after a merge result and by the ad
        // branch below.
        RateDialog dialogView = new RateDialog(getHostActivity(), "baby");
        dialogView.configureCancelable();
        this.mergeRequest.setMergeRequestListener(new BabyFaceCallback(this, dialogView));
        // Paid users get the loading state and an immediate merge with the face keyed R.string.ba
        // and the current templateData; everyone else gets the locked state with the get button.
        if (PayController.getInstance().isPaid()) {
            showFaceOnly();
            this.mergeRequest.requestMerge(BabyInstanceHolder.instance.getBitmap(R.string.ba), templateData);
        } else {
            showTryAgainState();
        }
        // With ads enabled the dialog shows at once with back press allowed;
        // BabyResultDismissDialog turns that back press into navigateToMain, and
        // BabyDismissListener handles the dismissal.
        if (ResultFlowConfig.getInstance().isAdEnabled()) {
            dialogView.setOnDismissListener(new BabyDismissListener(this));
            dialogView.setCallback(new BabyResultDismissDialog(this))
                    .setBackPressEnabled(true)
                    .show();
            zkjaEeH.LrKqGtc("baby", 0);
        }
    }

    /**
     * Loading state while a merge runs: every action view is hidden with INVISIBLE, so the views
     * keep their layout space and only the baby face area changes.
     */
    final void showFaceOnly() {
        babyFaceLayout.showLoading();
        tryAgainLayout.setVisibility(View.INVISIBLE);
        moreItemsLayout.setVisibility(View.INVISIBLE);
        moreTitleView.setVisibility(View.INVISIBLE);
        lineView.setVisibility(View.INVISIBLE);
        getButtonView.setVisibility(View.INVISIBLE);
        videoLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Locked state: the baby area shows the scan image, and among the action views only the get
     * button is visible.
     */
    private void showTryAgainState() {
        babyFaceLayout.showScanImage();
        tryAgainLayout.setVisibility(View.INVISIBLE);
        moreItemsLayout.setVisibility(View.INVISIBLE);
        moreTitleView.setVisibility(View.INVISIBLE);
        lineView.setVisibility(View.INVISIBLE);
        SbuUtils2.getInstance();
        getButtonView.setVisibility(View.VISIBLE);
        videoLayout.setVisibility(View.INVISIBLE);
        if (LogicalAbBean.loadFromConfig().getLogicalChoice() == 1 && getButtonView.getVisibility() == View.VISIBLE) {
            zkjaEeH.MOFsiZq("baby");
        }
    }

    /**
     * Each of the three items clears the cache, pops to MainDelegate and posts a
     * TryMoreFunctionEvent: code 3 with label "age", 4 with "gender", 2 with "palm scan".
     * buttonView reruns the merge with the current template, and getButtonView opens the purchase
     * screen for a result.
     */
    @Override
    public void onClick(View v) {
        if (v == item1Layout) {
            BabyInstanceHolder.instance.clearAll();
            zkjaEeH.QqlXBnq("age");
            popToDelegate(MainDelegate.class);
            EventBus.getDefault().post(new TryMoreFunctionEvent(3));
        } else if (v == item2Layout) {
            BabyInstanceHolder.instance.clearAll();
            zkjaEeH.QqlXBnq("gender");
            popToDelegate(MainDelegate.class);
            EventBus.getDefault().post(new TryMoreFunctionEvent(4));
        } else if (v == item3Layout) {
            BabyInstanceHolder.instance.clearAll();
            zkjaEeH.QqlXBnq("palm scan");
            popToDelegate(MainDelegate.class);
            EventBus.getDefault().post(new TryMoreFunctionEvent(2));
        } else if (v == buttonView) {
            zkjaEeH.DfUYeBk();
            this.mergeRequest.requestMerge(BabyInstanceHolder.instance.getBitmap(R.string.ba), templateData);
        } else if (v == getButtonView) {
            zkjaEeH.MxaImJM();
            zkjaEeH.WRXidtt("baby");
            SbusDelegate delegate = SbusDelegate.newInstance(new BabyPredictItem("baby", true));
            startDelegateForResult(delegate, REQUEST_CODE_SWITCH_ITEM);
        }
    }

    /**
     * A null bundle ends handling, even for an OK result without extras.
     */
    @Override
    public final void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Example chain: the purchase screen returns -1 under 1506, which opens the chooser under
        // 1507; the chooser's -1 result then reaches the branch below with new TemplateData.
        if (requestCode == REQUEST_CODE_SWITCH_ITEM && resultCode == -1) {
            startDelegateForResult(
                    ChooseEthnicityDelegate.newInstance("baby").setNeedResult(true),
                    REQUEST_CODE_SWITCH_STYLE);
        }
        if (requestCode == REQUEST_CODE_SWITCH_STYLE && resultCode == -1) {
            // Reads the literal "ARG_TEMPLATE_DATA" key; if that key is absent, templateData
            // becomes null and the merge receives null.
            this.templateData = (TemplateData) data.getSerializable("ARG_TEMPLATE_DATA");
            this.mergeRequest.requestMerge(BabyInstanceHolder.instance.getBitmap(R.string.ba), this.templateData);
        }
    }

    @Override
    public final void onSupportVisible() {
        super.onSupportVisible();
        // Relies on presenter having been created in initData.
        presenter.start();
        // Adds the pay listener again each time the page becomes visible, on top of the
        // registration in initData.
        PayController.getInstance().addListener(payListener);
    }

    @Override
    public final void onSupportInvisible() {
        super.onSupportInvisible();
        presenter.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mergeRequest != null) {
            mergeRequest.release();
        }
        presenter.release();
        PayController.getInstance().release();
    }

    /**
     * Shares the same exit path as onBackPressedSupport.
     */
    @Override
    public final void onComplete() {
        onBackExit();
    }

    private void onBackExit() {
        this.babyFaceLayout.getFaceBitmap();
        navigateToMain();
    }

    /**
     * Package-private so BabyResultDismissDialog can call it; clearing the shared cache before the
     * pop means the next flow starts without this run's bitmaps.
     */
    final void navigateToMain() {
        BabyInstanceHolder.instance.clearAll();
        popToDelegate(MainDelegate.class);
        zkjaEeH.MMqIfDd(getHostActivity(), "baby");
    }

    /**
     * Always returns true, so the default pop never runs; the exit goes through navigateToMain
     * instead.
     */
    @Override
    public final boolean onBackPressedSupport() {
        onBackExit();
        return true;
    }

    /**
     * Fills the video layout's pay text from the SbuItem looked up with key "Y".
     */
    final void setupPayText() {
        SbuItem item = ClickUtils.getSbuItem("Y");
        videoLayout.setupPayText(item);
    }

    /**
     * The reward event (com.amazon.utils.zkjaEeH) opens the template choice; a closed ad without
     * reward (android.arch.lifecycle.zkjaEeH) shows the unlock page again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardGranted(com.amazon.utils.zkjaEeH event) {
        // Runs on the main thread because of ThreadMode.MAIN, so starting a delegate from here is
        // allowed.
        this.startDelegateForResult(
                ChooseEthnicityDelegate.newInstance("baby").setNeedResult(true),
                REQUEST_CODE_SWITCH_STYLE);
    }

    /**
     * Runs on the main thread and puts the screen back into the locked state with the get button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardCanceled(zkjaEeH event) {
        showTryAgainState();
    }

    // Shows only the try-again row
    static void access$4500(BabyPredictResultDelegate delegate) {
        delegate.babyFaceLayout.showScanImage();
        delegate.tryAgainLayout.setVisibility(View.VISIBLE);
        delegate.moreItemsLayout.setVisibility(View.INVISIBLE);
        delegate.moreTitleView.setVisibility(View.INVISIBLE);
        delegate.lineView.setVisibility(View.INVISIBLE);
        delegate.getButtonView.setVisibility(View.INVISIBLE);
        delegate.videoLayout.setVisibility(View.INVISIBLE);
    }

    // Shows the more-functions section and plays a 950 ms linear animation
    static void access$4600(BabyPredictResultDelegate delegate) {
        delegate.babyFaceLayout.showScanImage();
        delegate.tryAgainLayout.setVisibility(View.INVISIBLE);
        delegate.getButtonView.setVisibility(View.INVISIBLE);
        delegate.moreItemsLayout.setVisibility(View.VISIBLE);
        delegate.moreTitleView.setVisibility(View.VISIBLE);
        delegate.lineView.setVisibility(View.VISIBLE);
        delegate.videoLayout.setVisibility(View.INVISIBLE);
        // The animator runs from 0 to 1, and BabyAlphaUpdateListener receives each frame's value;
        // with the linear interpolator the value is about 0.5 at 475 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.addUpdateListener(new BabyAlphaUpdateListener(delegate));
        animator.setDuration(950L);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }
}
