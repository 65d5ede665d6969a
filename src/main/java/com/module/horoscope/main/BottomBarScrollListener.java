/*
 * Reacts to each scroll of a MainNestScrollView. It reports the tag once per view. When the
 * delegate obtained from the activity's fragment manager is a MainDelegate, it hides the bottom
 * bar when scrollY grows and shows the bar when scrollY shrinks.
 */
package com.module.horoscope.main;

import android.arch.lifecycle.zkjaEeH;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.ui.core.delegate.CoreDelegate;

import me.yokeyword.fragmentation.HtemIKA;

/**
 *
 * 内容滚动回调
 *
 */
final class BottomBarScrollListener implements NestedScrollView.OnScrollChangeListener
{
    
    /**
     * 滚动容器
     */
    private MainNestScrollView scrollView;
    
    private AppCompatActivity activity;
    /**
     * 首次滚动时上报的TAG
     */
    private String tag;
    
    BottomBarScrollListener(MainNestScrollView scrollView, AppCompatActivity activity, String tag)
    {
        this.scrollView = scrollView;
        this.activity = activity;
        this.tag = tag;
    }
    
    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
    {
        //滚动底部栏逻辑
        CoreDelegate delegate = (CoreDelegate)HtemIKA.MMqIfDd(activity.getSupportFragmentManager());
        //TAG 只上报一次
        if (!TextUtils.isEmpty(tag) && !scrollView.tagReported)
        {
            zkjaEeH.gpEhsiU(tag);
            scrollView.tagReported = true;
        }
        
        if (delegate instanceof MainDelegate)
        {
            MainDelegate mainDelegate = (MainDelegate)delegate;
            // Example: scrollY 300 after 280 gives deltaY 20, which hides a visible bar, while
            // deltaY 0 changes nothing. The visibility flag keeps repeated events in one direction
            // from restarting the animation.
            int deltaY = scrollY - oldScrollY;
            
            if (deltaY > 0) // 下滑
            {
                if (mainDelegate.isBottomBarVisible())
                {
                    mainDelegate.setBottomBarVisible(false);
                    mainDelegate.hideBottomBar();
                }
            }
            else if (deltaY < 0) // 上滑
            {
                if (!mainDelegate.isBottomBarVisible())
                {
                    mainDelegate.setBottomBarVisible(true);
                    mainDelegate.showBottomBar();
                }
            }
        }
    }
}
