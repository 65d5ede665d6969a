/*
 * NestedScrollView that carries the one-time tag flag and installs a BottomBarScrollListener on
 * request.
 */
package com.module.horoscope.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;

/**
 * 首次滚动时上报 TAG 的滚动容器
 */
public class MainNestScrollView extends NestedScrollView
{
    /**
     * Package-private so BottomBarScrollListener can read and set it; once it is true, no listener
     * on this view reports the tag again.
     */
    boolean tagReported = false;

    public MainNestScrollView(@NonNull Context context)
    {
        super(context);
    }

    public MainNestScrollView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MainNestScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 滚动回调
     * @param activity activity
     * @param tag 上报的TAG
     */
    public final void setScrollListener(AppCompatActivity activity, String tag){
        BottomBarScrollListener listener = new BottomBarScrollListener(this, activity, tag);
        // Replaces any listener set earlier, because NestedScrollView keeps a single scroll change
        // listener.
        setOnScrollChangeListener(listener);
    }
}
