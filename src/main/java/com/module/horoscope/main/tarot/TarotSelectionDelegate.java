/*
 * Card-picking screen that loads three tarot cards for the user's question, lets the user pick
 * them and then moves on to their meanings or back to the question page. onCreate reads the
 * question and registers with EventBus. initData wires the card group, the three-slot layout and
 * the ad layout to helper listeners, shows the loading state and starts a TarotCardLoader for the
 * current zodiac sign. The static helpers take the delegate and work on its package-private
 * fields, such as cards, pickType and adDone, switching views, saving cards, starting
 * TarotMeaningDelegate or popping to MainDelegate. The timers are created in initData and released
 * in onDestroy, so initData must run first.
 */
package com.module.horoscope.main.tarot;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.module.horoscope.dialog.MessageDialog;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.util.ClickUtils;
import com.module.horoscope.widget.TarotAdVideoLayout;
import com.module.horoscope.widget.ToolbarLayout;
import com.module.horoscope.widget.CompletionCallback;
import com.ui.core.delegate.CoreDelegate;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.abtest.PageTimer;
import app.abtest.TarotCardLoader;
import app.abtest.ZodiacSign;
import app.abtest.TarotCard;
import app.abtest.ZodiacRepository;
import app.abtest.AppContextHolder;

import palm.horoscope.tarot.reading.R;

public class TarotSelectionDelegate extends CoreDelegate implements View.OnClickListener,
        CompletionCallback {
    ToolbarLayout toolbar;
    private RelativeLayout selectionLayout;
    ThreeTarotLayout threeTarotLayout;
    TarotCardGroupView cardGroupView;
    TarotAdVideoLayout adVideoLayout;
    RelativeLayout loadingView;
    View errorView;
    private AppCompatTextView retryButton;
    AppCompatImageView smokeImage;

    private String question = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            question = args.getString("TAROT_QUESTION");
        }
        // Registering succeeds only because this class has an @Subscribe method; it pairs with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        pickTracker.release();
        getTracker.release();
        // Resets the three-slot layout as the fragment is destroyed.
        threeTarotLayout.reset();
    }

    private final static String TAG = TarotSelectionDelegate.class.getSimpleName();

    @Override
    public final Object getLayoutId() {
        return R.layout.c7;
    }

    @Override
    public final void initView(View view) {
        toolbar = view.findViewById(R.id.tarot_selection_toolbar);
        toolbar.setTitle(R.string.pv);
        selectionLayout = view.findViewById(R.id.tarot_selection_layout);
        threeTarotLayout = view.findViewById(R.id.tarot_three_tarot_layout);
        cardGroupView = view.findViewById(R.id.tarot_selection_group_view);
        adVideoLayout = view.findViewById(R.id.tarot_ad_video_layout);
        loadingView = view.findViewById(R.id.tarot_selection_loading_view);
        errorView = view.findViewById(R.id.tarot_selection_error_view);
        retryButton = errorView.findViewById(R.id.retry);

        // Expects the retry view's parent to be a LinearLayoutCompat with the icon at child 0 and
        // the text at child 1; both are coloured with color cf.
        LinearLayoutCompat retryParent = (LinearLayoutCompat) retryButton.getParent();
        final AppCompatImageView retryImage = (AppCompatImageView) retryParent.getChildAt(0);
        AppCompatTextView retryText = (AppCompatTextView) retryParent.getChildAt(1);
        retryText.setTextColor(getResources().getColor(R.color.cf));
        ClickUtils.tintImage(getProxyActivity(),
                retryImage,
                getResources().getColor(R.color.cf));
        smokeImage = view.findViewById(R.id.tarot_selection_smoke_iv);
    }

    TarotCardLoader cardLoader = null;
    /**
     * Built when the fragment is constructed, from the application context; saveCards writes into
     * it.
     */
    final com.amazon.utils.ksekXzH cache = android.arch.lifecycle.zkjaEeH.MMqIfDd(AppContextHolder.getContext());
    List<TarotCard> cards = null;
    boolean adDone = false;
    /**
     * 1 by default and 2 after useSecondPickType; returnToQuestion chooses resultMode from it.
     */
    int pickType = 1;
    private boolean loading = true;
    private boolean unused = false;
    boolean finishOnReturn = true;

    PageTimer pickTracker = null;
    PageTimer getTracker = null;

    @Override
    public final void initData(@Nullable Bundle savedInstanceState, View view) {
        if (pickTracker == null) {
            pickTracker = android.arch.lifecycle.zkjaEeH.OBvUfqP("tarot pick");
        }

        if (getTracker == null) {
            getTracker = android.arch.lifecycle.zkjaEeH.OBvUfqP("tarot get");
        }

        toolbar.setOnBackClickListener(this);

        adVideoLayout.setActivity(getProxyActivity());
        retryButton.setOnClickListener(this);
        // The card group gets the slot rectangles and the three-slot layout itself, so the cards
        // it moves can land in those slots.
        cardGroupView.setTargetRectData(threeTarotLayout.getCardsRect());
        threeTarotLayout.setText(0);
        cardGroupView.setThreeTarotLayout(threeTarotLayout);

        cardGroupView.setFlopListener(new CardFlopListener(this));

        threeTarotLayout.setListener(new ThreeTarotListener(this));

        adVideoLayout.setOnModeClickListener(new AdModeClickListener(this));

        // Starts in the loading state; INVISIBLE keeps the card views in the layout while hidden,
        // unlike GONE.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        cardGroupView.setVisibility(View.INVISIBLE);
        threeTarotLayout.setVisibility(View.INVISIBLE);

        ZodiacRepository zodiacRepository = ZodiacRepository.INSTANCE;
        ZodiacSign currentSign = zodiacRepository.getCurrentSign();
        // Falls back to the sign with id 1 when no current sign is set.
        if (currentSign == null)
            currentSign = zodiacRepository.getSign(1);
        cardLoader = new TarotCardLoader(currentSign, question);

        cardLoader.setCallback(new CardLoadCallback(this));

        // Same load-then-weypTCq pair as the EventBus handler below.
        cardLoader.load();
        android.arch.lifecycle.zkjaEeH.weypTCq();
    }

    @Override
    public final void onSupportVisible() {
        super.onSupportVisible();
        pickTracker.onShow();
        adVideoLayout.refreshMode();
    }

    @Override
    public final void onSupportInvisible() {
        super.onSupportInvisible();
        pickTracker.onHide();
        // Both timers are hidden here, while onSupportVisible shows only pickTracker.
        getTracker.onHide();

    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.retry:
                // Reloads the cards; once showError has run, clicks on the retry view go to
                // RetryClickListener instead of here.
                cardLoader.load();
                break;
            default:
                break;
        }
    }

    /**
     * Back presses and onComplete ask before leaving; ExitDialogCallback handles the answer.
     */
    private void showExitDialog() {
        new MessageDialog(getProxyActivity())
                .setCallback(new ExitDialogCallback(this))
                .setTitleText(R.string.de)
                .setMessageText(R.string.gi)
                .setPositiveButton(R.string.cx)
                .setNegativeButton(R.string.bk)
                .configureCancelable()
                .setBackPressEnabled(true)
                .show();
    }

    /**
     * Runs on the main thread for each zkjaEeH event posted while registered and reloads the cards
     * the same way initData does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTarotGroupViewStartAnim(android.arch.lifecycle.zkjaEeH
                                                  event) {
        cardLoader.load();
        android.arch.lifecycle.zkjaEeH.weypTCq();
    }

    public final void showError() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        cardGroupView.setVisibility(View.GONE);
        threeTarotLayout.setVisibility(View.GONE);
        // Looks up the same retry view again, and setOnClickListener replaces the listener set in
        // initData.
        AppCompatTextView retry = errorView.findViewById(R.id.retry);
        retry.setOnClickListener(new RetryClickListener(this));
    }

    @Override
    public final boolean onBackPressedSupport() {
        showExitDialog();
        return true;
    }

    @Override
    public final FragmentAnimator onCreateFragmentAnimator() {
        return new AlphaAnimator();
    }

    @Override
    public final void onComplete() {
        showExitDialog();
    }

    /**
     * Sets the flag and always returns true.
     */
    static boolean markAdDone(TarotSelectionDelegate delegate) {
        delegate.adDone = true;
        return true;
    }

    /**
     * Switches to the second pick mode and returns the new value, 2.
     */
    static int useSecondPickType(TarotSelectionDelegate delegate) {
        delegate.pickType = 2;
        return 2;
    }

    static void hideCardGroupView(TarotSelectionDelegate delegate) {
        // Fades the card group out while sliding it down 300 px over 1000 ms;
        // CardGroupHideListener receives the animation events.
        delegate.cardGroupView.animate().alpha(0.0F).translationY(300.0F).setDuration(1000L)
                .setListener(new CardGroupHideListener(delegate)).setInterpolator(new AccelerateInterpolator()).start();
    }

    // Stores each picked card's image and orientation under an index-suffixed key
    static void saveCards(TarotSelectionDelegate delegate) {
        // Requires cards to be loaded; with 3 cards, keys run from CARD_IMG_URL_0 to
        // CARD_IMG_URL_2, and keys from an earlier, longer list are not removed.
        for (int i = 0; i < delegate.cards.size(); i++) {
            TarotCard card = delegate.cards.get(i);
            String imageUrl = card.getImageUrl();
            boolean reverse = card.isReverse();
            delegate.cache.MMqIfDd("CARD_IMG_URL_".concat(String.valueOf(i)), imageUrl);
            delegate.cache.MMqIfDd("IS_CARD_REVERSE_".concat(String.valueOf(i)), reverse);
        }
    }

    static void showMeaning(TarotSelectionDelegate delegate) {
        // Passes the whole card list, so the meaning pager opens on the three-slot layout's
        // current index.
        delegate.start(TarotMeaningDelegate.newInstance(delegate.cards, delegate.threeTarotLayout.getCurrentIndex()));
    }

    static void showCards(TarotSelectionDelegate delegate) {
        delegate.loadingView.setVisibility(View.GONE);
        delegate.errorView.setVisibility(View.GONE);
        delegate.cardGroupView.setVisibility(View.VISIBLE);
        delegate.threeTarotLayout.setVisibility(View.VISIBLE);
        delegate.cardGroupView.playEnterAnimation(new CardGroupAnimListener(delegate));
    }

    static void returnToQuestion(TarotSelectionDelegate delegate) {
        // If no TarotQuestionDelegate is found, nothing happens and the screen stays put.
        TarotQuestionDelegate questionDelegate = me.yokeyword.fragmentation.HtemIKA.MMqIfDd(delegate.getProxyActivity()
                .getSupportFragmentManager(), TarotQuestionDelegate.class);
        if (questionDelegate != null) {
            // pickType 1 reports the group view's right count and sets 1102; pickType 2 sets 1103;
            // any other value leaves resultMode unchanged.
            if (delegate.pickType == 1) {
                android.arch.lifecycle.zkjaEeH.wOoSAXN(delegate.cardGroupView.getRightCount());
                questionDelegate.resultMode = 1102;
            } else if (delegate.pickType == 2) {
                android.arch.lifecycle.zkjaEeH.QqlXBnq();
                questionDelegate.resultMode = 1103;
            }
            // Both branches end with popTo MainDelegate, so finishOnReturn does not change where
            // the stack lands.
            if (!delegate.finishOnReturn) {
                delegate.popTo(MainDelegate.class);
                return;
            }
            delegate.getActivity();
            delegate.popTo(MainDelegate.class);
        }
    }

    static void playSmokeAnimation(TarotSelectionDelegate delegate) {
        // Three evenly spaced keyframes over 2500 ms: the smoke rises from 500 px below to 500 px
        // above and is at its full 1.0 scale at 1250 ms.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(delegate.smokeImage, "translationY",
                new float[]{500.0F, 0.0F, -500.0F});
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(delegate.smokeImage, "scaleX", new float[]{0.8F, 1.0F, 0.8F});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(delegate.smokeImage, "scaleY", new float[]{0.8F, 1.0F, 0.8F});
        // Four keyframes put the alpha peak of 1.0 at about 833 ms and 0.2 at about 1667 ms,
        // ending fully transparent at 2500 ms.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(delegate.smokeImage, "alpha",
                new float[]{0.2F, 1.0F, 0.2F, 0.0F});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationAnimator, scaleXAnimator, scaleYAnimator, alphaAnimator);
        animatorSet.setDuration(2500L);
        animatorSet.setInterpolator(new LinearInterpolator());
        // SmokeAnimatorListener receives this delegate and the animation's events.
        animatorSet.addListener(new SmokeAnimatorListener(delegate));
        animatorSet.start();
    }
}
