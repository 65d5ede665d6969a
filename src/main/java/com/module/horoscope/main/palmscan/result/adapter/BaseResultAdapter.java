/*
 * Shared base for the palm-scan result lists: holds the host activity, an optional ResultCallback
 * and the hasMore flag, and builds a footer whose click reaches the callback's onSummaryTryAgain
 * through BaseResultClickListener.
 */
package com.module.horoscope.main.palmscan.result.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.abtest.AppContextHolder;

import palm.horoscope.tarot.reading.R;

public abstract class BaseResultAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    protected Activity activity;
    /**
     * May stay null; each click listener in this package checks it before calling.
     */
    protected ResultCallback callback;
    /**
     * Read while binding rows; when false, subclasses mirror title images horizontally.
     */
    public boolean hasMore;

    public BaseResultAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public final void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    protected final View createFooterView() {
        View view = LayoutInflater.from(AppContextHolder.getAppContext()).inflate(R.layout.gl,null);
        view.setOnClickListener(new BaseResultClickListener(this));
        return view;
    }
}
