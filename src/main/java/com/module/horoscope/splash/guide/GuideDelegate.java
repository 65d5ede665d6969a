/*
 * Hosts the guide as a pager with swiping turned off, so pages change only when the child pages
 * call goToPage or goToPreviousPage. The page list depends on ClickUtils.isShortGuide: either two
 * pages (main, permission) or five (main, name, gender, birth, permission). The start index and
 * the main page's flag come from arguments read in onCreate, so those arguments must be set before
 * the fragment is created.
 */
package com.module.horoscope.splash.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.module.horoscope.splash.guide.adapter.GuidePageAdapter;
import com.module.horoscope.util.ClickUtils;
import com.module.horoscope.widget.NoScrollViewPager;
import com.ui.core.delegate.CoreDelegate;

import java.util.ArrayList;
import java.util.List;

import palm.horoscope.tarot.reading.R;

public class GuideDelegate extends CoreDelegate {

    private static final String ARG_PAGE_INDEX = "ARG_PAGE_INDEX";
    private static final String ARG_NEED_BROKEN = "ARG_NEED_BROKEN";

    private int pageIndex;
    private boolean needBroken;

    private NoScrollViewPager viewPager;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        if(arguments != null) {
            // Without arguments, pageIndex stays 0 and needBroken stays false.
            pageIndex = arguments.getInt(ARG_PAGE_INDEX);
            needBroken = arguments.getBoolean(ARG_NEED_BROKEN);
        }
    }

    @Override
    public final Object getLayout() {
        return R.layout.b_;
    }

    @Override
    public final void initViews(View rootView) {
        viewPager = rootView.findViewById(R.id.guide_vp);
        // With swiping off, only setCurrentItem calls can change the page.
        viewPager.setNoScroll(true);
    }

    @Override
    public final void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        final List<CoreDelegate> fragments = new ArrayList<>();

        if(ClickUtils.isShortGuide()) {
            // Only the short list passes needBroken on to the main page; the long list always
            // passes false.
            fragments.add(GuideMainDelegate.newInstance(needBroken));
            fragments.add(new GuidePermissionDelegate());
        } else {

            fragments.add(GuideMainDelegate.newInstance(false));
            fragments.add(new GuideNameDelegate());
            fragments.add(new GuideGenderDelegate());
            fragments.add(new GuideBirthDelegate());
            fragments.add(new GuidePermissionDelegate());
        }

        final GuidePageAdapter guidePageAdapter = new GuidePageAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(guidePageAdapter);
        // pageIndex must fit the chosen list: 0 or 1 for the short list, 0 to 4 for the long one.
        viewPager.setCurrentItem(pageIndex);
    }

    /**
     * Indexes refer to the list built in onBindView. For example, GoToPageRunnable's page 1 is the
     * permission page in the short list but the name page in the long one.
     */
    public final void goToPage(int page) {
        viewPager.setCurrentItem(page);
    }

    public final void goToPreviousPage() {
        final int currentItem = viewPager.getCurrentItem();
        // From page 0 this asks for index -1.
        viewPager.setCurrentItem(currentItem - 1);
    }
}
