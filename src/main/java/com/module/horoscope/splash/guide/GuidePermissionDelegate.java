/*
 * Shows the guide's permission step and requests the camera and storage permission groups when
 * confirm is tapped. ClickUtils.isPermissionOnlyGuide() picks the texts, hides the toolbar and
 * point indicator, and turns back presses into an exit prompt instead of a return to the previous
 * guide page. Either permission outcome reaches finishGuide through PermissionResultListener.
 * getParentFragment() must be a GuideDelegate for back navigation and a CoreDelegate for
 * finishing, because both paths cast it.
 */
package com.module.horoscope.splash.guide;

import android.Manifest;
import android.arch.lifecycle.zkjaEeH;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.amazon.utils.permission.RunTimePermissionUtils;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.splash.GuidePrefs;
import com.module.horoscope.splash.guide.view.GuidePointLayout;
import com.module.horoscope.util.ClickUtils;
import com.module.horoscope.widget.CompletionCallback;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import app.abtest.AppContextHolder;
import app.abtest.SyncConfig;

import palm.horoscope.tarot.reading.R;

public class GuidePermissionDelegate extends CoreDelegate implements View.OnClickListener, CompletionCallback {

    private ToolbarLayout toolbarLayout;
    private AppCompatImageView oldDocImageView;
    private LottieAnimationView handAnimView;
    private AppCompatTextView titleView;
    private AppCompatTextView descView;
    private AppCompatTextView confirmView;

    private GuidePointLayout pointLayout;
    /**
     * Time in ms of the last exit prompt. Because it starts at 0, the first back press in
     * permission-only mode always shows the prompt.
     */
    private long lastExitPromptTime = 0;

    @Override
    public final Object getLayoutId() {
        return R.layout.be;
    }

    @Override
    public final void initView(View view) {

        int titleId = ClickUtils.isPermissionOnlyGuide() ? R.string.ey : R.string.ex;
        int descId = ClickUtils.isPermissionOnlyGuide() ? R.string.ew : R.string.ev;

        toolbarLayout = view.findViewById(R.id.guide_permission_toolbar);
        oldDocImageView = view.findViewById(R.id.old_doc_iv);

        handAnimView = view.findViewById(R.id.hand_anim_view);
        handAnimView.useHardwareAcceleration();
        // Plays the hand animation at half its normal speed.
        handAnimView.setSpeed(0.5f);

        titleView = view.findViewById(R.id.guide_permission_title);
        descView = view.findViewById(R.id.guide_permission_desc);
        confirmView = view.findViewById(R.id.guide_permission_confirm);

        pointLayout = view.findViewById(R.id.guide_point_layout);

        titleView.setText(titleId);
        descView.setText(descId);
        // Hidden views are set INVISIBLE rather than GONE, so they still keep their space in the
        // layout.
        if (ClickUtils.isPermissionOnlyGuide()) {
            descView.setTextColor(Color.parseColor("#E5D6FF"));
            pointLayout.setVisibility(View.INVISIBLE);
            toolbarLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View view) {
        toolbarLayout.setTitle("");
        toolbarLayout.setOnBackClickListener(this);
        pointLayout.showFourthPoint();
        confirmView.setOnClickListener(this);
    }

    @Override
    public final void onDelegateCreated(@Nullable Bundle savedInstanceState) {
        super.onDelegateCreated(savedInstanceState);
        // This is recorded when the delegate is created, before the user acts, so the step counts
        // as shown even if the user leaves without answering.
        GuidePrefs.getInstance().setGuidePermissionShown();
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        // The hand animation runs only while the screen is visible; onInvisible pauses it again.
        handAnimView.playAnimation();
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        handAnimView.pauseAnimation();
    }

    @Override
    public final void onComplete() {
        // Completion goes back to the previous guide page, the same as a back press outside
        // permission-only mode.
        navigateBackToGuide();
    }


    @Override
    public final boolean onBackPressed() {
        if (ClickUtils.isPermissionOnlyGuide()) {
            // A second back press within two seconds exits
            if (System.currentTimeMillis() - lastExitPromptTime > 2000) {
                String promptText = getHostActivity().getResources().getString(R.string.dp)
                        + " " +
                        getHostActivity().getResources().getString(R.string.b4);
                SyncConfig.showToast(AppContextHolder.getContext(), promptText);
                // The window counts from the latest prompt. With a prompt at 10000 ms, a press at
                // 11500 exits (1500 ≤ 2000), while a press at 12500 shows the prompt again and
                // resets the time.
                lastExitPromptTime = System.currentTimeMillis();
            } else {
                getHostActivity().finish();
                zkjaEeH.IUBtklh();
            }
        } else {
            navigateBackToGuide();
        }
        // The press is always reported as handled, so the host's default back behaviour never runs
        // from here.
        return true;
    }

    /**
     * Package-private so PermissionResultListener can call it. The parent must be a CoreDelegate,
     * which starts MainDelegate.
     */
    final void finishGuide() {
        ((CoreDelegate) getParentFragment()).start(new MainDelegate());
    }

    private void navigateBackToGuide() {
        // If the parent fragment is not a GuideDelegate, this cast throws ClassCastException.
        GuideDelegate guideDelegate = (GuideDelegate) getParentFragment();
        guideDelegate.goToPreviousPage();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the confirm button's id is handled; a click from any other view does nothing.
        if (id == R.id.guide_permission_confirm) {
            // The result goes to PermissionResultListener; grant and deny both end the guide.
            RunTimePermissionUtils.MMqIfDd(MainApp.getAppContext())
                    .MMqIfDd(Manifest.permission_group.CAMERA, Manifest.permission_group.STORAGE)
                    .MMqIfDd(new PermissionResultListener(this))
                    .MMqIfDd();
        }
    }
}
