/*
 * Collects a name for the heart-line flow and hands over to the queue screen. On confirm, the
 * typed text is stored through QueueManager.saveUserName and HeartLineQueueDelegate is started.
 * initViews must run before loadContent, which wires the toolbar and the button to this delegate.
 */
package com.module.horoscope.main.palmscan.heartline;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import app.abtest.QueueManager;
import com.module.horoscope.widget.CompletionCallback;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import palm.horoscope.tarot.reading.R;

public class EnterNameDelegate extends CoreDelegate implements View.OnClickListener, CompletionCallback {
    private ToolbarLayout toolbar;
    private AppCompatEditText nameEdit;
    private AppCompatButton confirmButton;

    @Override
    public Object getLayoutId() {
        return R.layout.b4;
    }


    @Override
    public void initViews(View rootView) {
        toolbar = rootView.findViewById(R.id.enter_name_toolbar);
        nameEdit = rootView.findViewById(R.id.enter_name_edit);
        confirmButton = rootView.findViewById(R.id.enter_name_confirm_btn);
    }

    @Override
    public void loadContent(@Nullable Bundle savedInstanceState, View rootView) {
        toolbar.setTitle("爱情顾问");
        // The delegate passes itself as the toolbar's back listener, and both the system back key
        // and onComplete pop this screen.
        toolbar.setOnBackClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enter_name_confirm_btn:
                // The text is saved as typed with no check, so an empty field stores an empty
                // name.
                QueueManager.getInstance().saveUserName(nameEdit.getText().toString());
                start(new HeartLineQueueDelegate());
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        pop();
        return true;
    }

    @Override
    public void onComplete() {
        pop();
    }
}
