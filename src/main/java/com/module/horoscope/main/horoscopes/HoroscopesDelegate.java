/*
 * Hosts the horoscope tab: a top view showing the current zodiac sign, a sliding tab strip, and a
 * ViewPager of six pages (today, tomorrow, weekly, monthly, yearly, characteristic). initData and
 * onConfigurationChanged both put the current sign on the top view and call tryLazyLoad.
 * tryLazyLoad creates the page timer once and rebuilds the adapter, tabs and page listener on
 * every call. The visibility callbacks resume or pause that timer, the VIP animation and the back
 * layout's rotation together. EventBus subscriptions, registered in onCreate and dropped in
 * onDestroy, refresh the sign, replay the animation or jump back to the first page.
 */
package com.module.horoscope.main.horoscopes;

import android.util.TypedValue;
import android.arch.lifecycle.zkjaEeH;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.module.horoscope.main.AlphaPageTransformer;
import com.module.horoscope.main.horoscopes.adapter.HoroscopesPagerAdapter;
import com.module.horoscope.main.horoscopes.today.TodayDelegate;
import com.module.horoscope.widget.HoroscopesBackLayout;
import com.module.horoscope.widget.HoroscopesTopView;
import com.ui.core.bottom.BottomItemDelegate;
import com.ui.core.delegate.CoreDelegate;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.util.ErrorDialogFragments;

import app.abtest.PageTimer;
import app.abtest.PalmViewTracker;
import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;

import palm.horoscope.tarot.reading.R;

public class HoroscopesDelegate extends BottomItemDelegate {
    private HoroscopesTopView topView;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private HoroscopesBackLayout backLayout;

    /**
     * Stays null until tryLazyLoad runs from initData, so onSupportVisible, onSupportInvisible and
     * lazyLoad, which dereference it directly, rely on initData having run first.
     */
    private PageTimer loader = null;

    /**
     * Kept between calls so that a rebuild can detach the previous listener before attaching a new
     * one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    // Lets the page change listener restyle the tabs.
    static void applyTabStyle(HoroscopesDelegate delegate, int selected, int[] titles) {
        delegate.updateTabStyle(selected, titles);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the @Subscribe methods below receive events on the main thread;
        // onDestroy unregisters, so each onCreate is paired with one unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // topView is null when bindViews never ran, and only a bound view is handed to untrack.
        if (topView != null) {
            HoroscopesTopView view = topView;
            PalmViewTracker.getInstance().untrack(view);
        }
        EventBus.getDefault().unregister(this);
        // The timer exists only if tryLazyLoad ran, so release is skipped otherwise.
        if (loader != null) {
            loader.release();
        }
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.bi;
    }

    @Override
    public final void bindViews(View rootView) {
        topView = rootView.findViewById(R.id.horo_top_view);
        tabLayout = rootView.findViewById(R.id.sliding_tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
        backLayout = rootView.findViewById(R.id.horoscope_back_layout);
    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState, View rootView) {
        HoroscopesTopView topView = this.topView;
        ZodiacRepository zodiacRepository = ZodiacRepository.instance;
        topView.setCurrentZodiac(ZodiacRepository.getCurrentZodiac());
        topView.playVipAnim();
        tryLazyLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseZodiacResult(com.module.horoscope.R result) {
        HoroscopesTopView topView = this.topView;
        ZodiacRepository zodiacRepository = ZodiacRepository.instance;
        ZodiacSign currentZodiac = ZodiacRepository.getCurrentZodiac();
        // A null sign leaves the top view showing the previous one, rather than clearing it.
        if (currentZodiac != null) {
            topView.setCurrentZodiac(currentZodiac);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSbuViewUpdate(ErrorDialogFragments event) {
        topView.playVipAnim();
    }

    @Override
    public final void onSupportVisible() {
        super.onSupportVisible();
        // Resumes the page timer together with the animations, so time is counted only while this
        // tab is visible.
        loader.resume();
        zkjaEeH.wJmWFKt("horoscope");
        topView.playVipAnim();
        topView.resumeVipAnim();
        backLayout.resumeRotation();
    }

    @Override
    public final void onSupportInvisible() {
        super.onSupportInvisible();
        // Pausing here mirrors onSupportVisible, keeping the timer, VIP animation and rotation
        // stopped while the tab is hidden.
        loader.pause();
        topView.pauseVipAnim();
        backLayout.pauseRotation();
    }

    @Override
    public final void lazyLoad() {
        super.lazyLoad();
        if (!loader.isPlaying()) {
            loader.pause();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HoroscopesTopView topView = this.topView;
        ZodiacRepository zodiacRepository = ZodiacRepository.instance;
        topView.setCurrentZodiac(ZodiacRepository.getCurrentZodiac());
        // Rebuilds the pager after a configuration change; the existing timer is reused because
        // tryLazyLoad creates it only when null.
        tryLazyLoad();
    }

    /**
     * Creates the loader once, then builds six pages. Their order must match mTitles and the
     * positions 0-4 in trackPageSelected.
     */
    private void tryLazyLoad() {
        // Repeated calls (initData, then each configuration change) keep the same timer instead of
        // creating another.
        if (loader == null) {
            loader = zkjaEeH.OBvUfqP("horoscope");
        }
        // The top view gets a reference to this delegate on every rebuild.
        topView.setDelegate(this);


        int[] mTitles = {
                R.string.gr, R.string.gs, R.string.gv, R.string.gt, R.string.gu, R.string.cha_title
        };

        // Fresh page instances are created on every call, and the adapter below replaces the
        // previous one.
        List<CoreDelegate> delegates = new ArrayList<>();
        delegates.add(new TodayDelegate());
        delegates.add(new TomorrowDelegate());
        delegates.add(new WeeklyDelegate());
        delegates.add(new MonthDelegate());
        delegates.add(new YearDelegate());
        delegates.add(new CharacteristicDelegate());

        HoroscopesPagerAdapter adapter = new HoroscopesPagerAdapter(getHostActivity(), getChildFragmentManager(), mTitles, delegates);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count (6) keeps every page alive, so swiping away never
        // destroys a page and its loaded content.
        viewPager.setOffscreenPageLimit(delegates.size());
        // The tab strip builds its titles from the pager's adapter, so this must follow
        // setAdapter.
        tabLayout.setViewPager(viewPager);
        viewPager.setPageTransformer(false, new AlphaPageTransformer((byte) 0));
        // Each rebuild returns to the first page. Tab 0 is then sized and updateTabStyle restyles
        // all tabs, so the strip matches position 0 before any listener exists.
        viewPager.setCurrentItem(0);
        tabLayout.getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        updateTabStyle(0, mTitles);
        // Without this removal, every configuration change would add another listener, and each
        // page swipe would restyle and report once per listener.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new HoroscopePageChangeListener(this, mTitles);
        viewPager.addOnPageChangeListener(pageChangeListener);


    }

    /**
     * Every tab is restyled on each call. For example, with selected 2, tab 2 becomes 15sp bold
     * and tabs 0, 1, 3, 4 and 5 become 12sp regular. tabLayout must have at least mTitles.length
     * tabs.
     */
    private void updateTabStyle(int selected, int[] mTitles) {
        for (int i = 0; i < mTitles.length; i++) {
            tabLayout.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, selected == i ? 15 : 12);
            if (selected == i) {
                tabLayout.getTitleView(i).setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                tabLayout.getTitleView(i).setTypeface(Typeface.DEFAULT);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVpPageChangeWhenFunctionBannerClick(com.flyco.tablayout.R event) {
        viewPager.setCurrentItem(0);
    }

    // Reports which horoscope page was selected.
    static void trackPageSelected(int position) {
        // Positions 0-4 map to the five period pages; position 5, the characteristic page, and any
        // other value fall through without reporting.
        switch (position) {
            case 0:
                zkjaEeH.HtemIKA("horo_today");
                return;
            case 1:
                zkjaEeH.HtemIKA("horo_tomorrow");
                return;
            case 2:
                zkjaEeH.HtemIKA("horo_weekly");
                return;
            case 3:
                zkjaEeH.HtemIKA("horo_monthly");
                return;
            case 4:
                zkjaEeH.HtemIKA("horo_yearly");
                break;
            default:
                break;
        }
    }
}
