/*
 * First data-entry page of the long guide: a name field whose confirm button is enabled only while
 * the field holds text. On confirm, submitName hides the keyboard, saves a non-empty name to
 * GuidePrefs and moves the parent pager to page 2, the gender page. Each time the page becomes
 * visible, the stored name is restored into the field. Back needs two presses within 2 seconds to
 * finish the host activity.
 */
package com.module.horoscope.splash.guide;

import android.arch.lifecycle.zkjaEeH;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.module.horoscope.app.MainApp;
import com.module.horoscope.splash.GuidePrefs;
import com.module.horoscope.splash.guide.view.GuidePointLayout;
import com.ui.core.delegate.CoreDelegate;

import me.yokeyword.fragmentation.HtemIKA;

import app.abtest.AppContextHolder;
import app.abtest.SyncConfig;

import palm.horoscope.tarot.reading.R;

public class GuideNameDelegate extends CoreDelegate implements TextWatcher, View.OnClickListener {

    private AppCompatImageView iconView;

    private AppCompatTextView labelView;

    private AppCompatEditText nameEdit;

    private AppCompatTextView confirmView;

    private GuidePointLayout pointLayout;

    /**
     * Time of the last back press that showed the exit toast; 0 before any.
     */
    private long lastBackPressTime = 0;

    @Override
    public final Object getLayout() {
        return R.layout.bd;
    }

    @Override
    public final void initViews(View rootView) {
        iconView = rootView.findViewById(R.id.guide_name_iv);
        labelView = rootView.findViewById(R.id.guide_name_label);
        nameEdit = rootView.findViewById(R.id.guide_name_edit);
        confirmView = rootView.findViewById(R.id.guide_name_confirm);
        pointLayout = rootView.findViewById(R.id.guide_point_layout);
    }

    @Override
    public final void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        nameEdit.addTextChangedListener(this);
        // Setting empty text after the watcher is added runs afterTextChanged, so the confirm
        // button starts disabled.
        nameEdit.setText("");
        pointLayout.showFirstPoint();
        confirmView.setOnClickListener(this);
        nameEdit.setOnEditorActionListener(new NameEditorActionListener(this));
    }

    @Override
    public final void onLazyInit(@Nullable Bundle savedInstanceState) {
        super.onLazyInit(savedInstanceState);
        HtemIKA.MMqIfDd(nameEdit);
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        // 读取名称
        final String userName = GuidePrefs.getInstance().getUserName();
        // An empty stored name leaves the field as it is.
        if(!TextUtils.isEmpty(userName)) {
            nameEdit.setText(userName);
            // Moves the cursor to the end of the restored name, for example index 5 for a
            // five-letter name.
            nameEdit.setSelection(userName.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only fully empty text disables confirm; text made of spaces alone keeps it enabled.
        if(TextUtils.isEmpty(s.toString())) {
            confirmView.setEnabled(false);
        } else {
            confirmView.setEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        nameEdit.removeTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final boolean onBackPressed() {

        // Same two-press rule as GuideMainDelegate: a second press within 2000 ms of the toast
        // finishes the host activity, and any later press shows the toast again.
        if(System.currentTimeMillis() - lastBackPressTime > 2000) {
            SyncConfig.showToast(AppContextHolder.getContext(), getHostActivity().getResources().getString(R.string.dp) + " "+
                    getHostActivity().getResources().getString(R.string.b4));
            lastBackPressTime = System.currentTimeMillis();

        } else {
            getHostActivity().finish();
            zkjaEeH.IUBtklh();
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guide_name_confirm:
                submitName();
                break;

            default:
                break;
        }
    }

    final void submitName() {
        hideKeyboard();
        // When the text is null, the method returns with the keyboard already hidden.
        if(nameEdit.getText() == null) {
            return;
        }

        final String name = nameEdit.getText().toString();
        // A name made only of spaces passes this check and is saved as it is; only empty text
        // shows the toast.
        if(TextUtils.isEmpty(name)) {
            SyncConfig.showToast(MainApp.getAppContext(), R.string.m5);
        } else {
            // 保存名称
            GuidePrefs.getInstance().setUserName(name);

            GuideDelegate parentDelegate = (GuideDelegate) getParentFragment();
            // Page 2 is the gender page in GuideDelegate's five-page list.
            parentDelegate.goToPage(2);
        }
    }
}
