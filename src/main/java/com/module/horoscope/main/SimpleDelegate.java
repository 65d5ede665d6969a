/*
 * Bottom tab page built from layout g3; its start button's clicks go to a
 * SimpleDelegateClickListener bound to this delegate.
 */
package com.module.horoscope.main;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import com.ui.core.bottom.BottomItemDelegate;

import palm.horoscope.tarot.reading.R;

public class SimpleDelegate extends BottomItemDelegate {
    @Override
    public final Object getLayoutId() {
        return R.layout.g3;

    }

    private AppCompatButton startButton,secondButton;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void initViews(View rootView) {
        startButton = rootView.findViewById(R.id.start);
        secondButton = rootView.findViewById(R.id.btn);
    }

    @Override
    public final void onBindView(Bundle savedInstanceState, View view) {
    // startButton is assigned only in initViews, so this depends on initViews having run first;
    // otherwise it throws NullPointerException.
    startButton.setOnClickListener(new SimpleDelegateClickListener(this));
    }
}
