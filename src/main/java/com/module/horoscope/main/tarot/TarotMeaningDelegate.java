/*
 * Shows the meanings of a list of tarot cards in a swipeable pager, opening on a chosen card.
 * newInstance packs the list and start index into the fragment arguments and onCreate unpacks
 * them, so instances must come from newInstance. initView finds the views and writes resultMode
 * 1104 onto the TarotQuestionDelegate held by the activity's fragment manager. initData builds one
 * MeaningContentDelegate page per card and creates the page timer, which the visibility callbacks
 * show and hide and onDestroy releases. Back presses and onComplete both run goBack, which pops
 * this fragment.
 */
package com.module.horoscope.main.tarot;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.module.horoscope.main.tarot.adapter.MeaningPageAdapter;
import com.module.horoscope.widget.ToolbarLayout;
import com.module.horoscope.widget.CompletionCallback;
import com.ui.core.delegate.CoreDelegate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import app.abtest.PageTimer;
import app.abtest.TarotCard;
import app.abtest.AppContextHolder;

import palm.horoscope.tarot.reading.R;

public class TarotMeaningDelegate extends CoreDelegate implements CompletionCallback {
    private List<TarotCard> cardData = null;
    int currentIndex = 0;

    public static TarotMeaningDelegate newInstance(List<TarotCard> cardData, int index) {
        Bundle args = new Bundle();
        // The cast throws ClassCastException when the given List implementation is not
        // Serializable; an ArrayList passes.
        args.putSerializable("TAROT_CARD_DATA", (Serializable) cardData);
        args.putInt("CURRENT_INDEX", index);
        TarotMeaningDelegate fragment = new TarotMeaningDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    private PageTimer tracker = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, cardData stays null and initData then fails at cardData.size().
            cardData = (List<TarotCard>) args.getSerializable("TAROT_CARD_DATA");
            currentIndex = args.getInt("CURRENT_INDEX");
        }
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.c4;
    }

    private ToolbarLayout toolbar;
    private ViewPager viewPager;

    @Override
    public final void initView(View view) {
        toolbar = view.findViewById(R.id.tarot_meaning_toolbar);
        toolbar.setTitle(R.string.pv);
        viewPager = view.findViewById(R.id.tarot_meaning_vp);
        // The looked-up TarotQuestionDelegate is dereferenced directly, so one must exist in the
        // activity's fragment manager when this view is built.
        me.yokeyword.fragmentation.HtemIKA.MMqIfDd(getProxyActivity().getSupportFragmentManager(),
                TarotQuestionDelegate.class).resultMode = 1104;
    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState, View view) {
        toolbar.setOnBackClickListener(this);
        List<CoreDelegate> fragments = new ArrayList<>();
        for (int i = 0; i < cardData.size(); i++) {
            fragments.add(MeaningContentDelegate.newInstance(i, cardData.get(i)));
        }
        MeaningPageAdapter adapter = new MeaningPageAdapter(AppContextHolder.getContext(), getChildFragmentManager(), fragments);
        // The limit equals the page count, so every page stays alive; with 3 cards, all 3
        // MeaningContentDelegate pages are kept.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        // The start page is selected before the listener is added, so that initial placement does
        // not reach MeaningPageChangeListener.
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new MeaningPageChangeListener(this));

        // The timer is created only once, so a second initData call keeps the same instance; the
        // visibility callbacks and onDestroy rely on it existing.
        if (tracker == null) {
            tracker = android.arch.lifecycle.zkjaEeH.OBvUfqP("tarot result");
        }
    }

    @Override
    public final void onSupportVisible() {
        super.onSupportVisible();
        tracker.onShow();
        android.arch.lifecycle.zkjaEeH.TjHzVUA();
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

    private final static String TAG = "TarotMeaningDelegate";

    /**
     * Calls zkjaEeH.hnEARPe, logs under TAG, then pops this fragment off the stack.
     */
    private void goBack() {
        android.arch.lifecycle.zkjaEeH.hnEARPe();
        getActivity();
        com.amazon.utils.AnalyticsLogger.logInfo(TAG, "在牌义页回退到上一级");
        pop();
    }

    @Override
    public final boolean onBackPressedSupport() {
        goBack();
        return true;
    }

    @Override
    public final FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    public final void onComplete() {
        goBack();
    }
}
