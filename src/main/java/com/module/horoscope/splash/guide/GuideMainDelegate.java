/*
 * First guide page. It plays a Lottie animation while visible and shows an intro text whose
 * resource depends on ClickUtils.isShortGuide. When needBroken is false, the text is typed out and
 * a GuideMainBackListener is attached to it; when true, the confirm button is shown at once.
 * Confirm waits 800 ms, then GoToPageRunnable moves the parent pager to page 1. Back must be
 * pressed twice within 2 seconds to finish the host activity.
 */
package com.module.horoscope.splash.guide;

import android.arch.lifecycle.zkjaEeH;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.module.horoscope.util.ClickUtils;
import com.module.horoscope.widget.TypeTextView;
import com.ui.core.delegate.CoreDelegate;

import app.abtest.AppContextHolder;
import app.abtest.SyncConfig;

import palm.horoscope.tarot.reading.R;

public class GuideMainDelegate extends CoreDelegate implements View.OnClickListener {

    private static final String ARG_NEED_BROKEN = "ARG_NEED_BROKEN";

    /**
     * Chosen once in initViews and reused in onBindView, so the text that is set and the text that
     * is typed are the same.
     */
    private int textResId;

    private AppCompatImageView background;

    private LottieAnimationView animationView;

    TypeTextView typeText;

    private AppCompatTextView confirmButton;

    private boolean needBroken = false;

    /**
     * Package-private because GoToPageRunnable reads it to change pages; it is set in initViews
     * from the parent fragment.
     */
    GuideDelegate guideDelegate;

    /**
     * Time of the last back press that showed the exit toast; 0 until the first one.
     */
    private long lastBackPressTime = 0;

    /**
     * Arguments are attached before the fragment is created so that onCreate can read the flag
     * back.
     */
    public static GuideMainDelegate newInstance(boolean needBroken) {
        final Bundle args = new Bundle();
        args.putBoolean(ARG_NEED_BROKEN, needBroken);
        GuideMainDelegate delegate = new GuideMainDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        if(arguments != null) {
            needBroken = arguments.getBoolean(ARG_NEED_BROKEN);
        }
    }

    @Override
    public final Object getLayout() {
        return R.layout.bc;
    }

    @Override
    public final void initViews(View rootView) {
        background = rootView.findViewById(R.id.guide_bg);
        animationView =  rootView.findViewById(R.id.guide_main_anim_view);
        animationView.useHardwareAcceleration();
        typeText = rootView.findViewById(R.id.guide_type_tv);
        confirmButton = rootView.findViewById(R.id.guide_main_confirm);

        textResId = R.string.et;
        if(ClickUtils.isShortGuide()) {
            textResId = R.string.eu;
        }

        typeText.setText(getResources().getString(textResId));

        // post queues the task on the view's message queue, so it runs on the UI thread after this
        // method returns.
        typeText.post(new ToolbarHeightSyncTask(this));

        // The parent must be a GuideDelegate, or the cast throws; GoToPageRunnable relies on this
        // reference.
        guideDelegate = (GuideDelegate) getParentFragment();

    }

    @Override
    public final void onVisible() {
        super.onVisible();
        animationView.playAnimation();
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        animationView.pauseAnimation();
    }

    @Override
    public final void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        typeText.setVisibility(View.VISIBLE);
        if(!needBroken) {
            // 播放动画
            typeText.setOnTypeViewListener(new GuideMainBackListener(this));
            typeText.startTyping(getResources().getString(textResId), 30);
        } else {
            confirmButton.setVisibility(View.VISIBLE);
        }

        // The listener is set in both branches, but onBindView itself shows the button only when
        // needBroken is true.
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guide_main_confirm:
                navigateNext();
                break;
            default:
                break;
        }
    }

    final void navigateNext() {
        // A new Handler binds to the calling thread's looper, here the UI thread. The page changes
        // 800 ms later, and each repeated tap posts another change.
        new Handler().postDelayed(new GoToPageRunnable(this), 800);
    }

    @Override
    public final boolean onBackPressed() {
        // The first press, or any press more than 2000 ms after the last toast, shows the toast
        // and restarts the window. For example, presses at 0 s and 1.5 s finish the activity,
        // while presses at 0 s and 2.5 s show the toast twice.
        if(System.currentTimeMillis() - lastBackPressTime > 2000) {
            SyncConfig.showToast(AppContextHolder.getContext(), getHostActivity().getResources().getString(R.string.dp) + " " +
                    getHostActivity().getResources().getString(R.string.b4));
            lastBackPressTime = System.currentTimeMillis();

        } else {
            getHostActivity().finish();
            zkjaEeH.IUBtklh();
        }

        // Returns true in both branches, consuming the press.
        return true;
    }

}
