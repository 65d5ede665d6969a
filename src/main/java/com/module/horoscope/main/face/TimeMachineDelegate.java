/*
 * Result screen that shows the cached face bitmap with age and gender-switch variants and lets the
 * user save one. A four-tile age grid drives the selection, and getSelectedAgeKey reads it back
 * for saving, for SwitchCallback and after ethnicity is chosen. Template maps arrive through the
 * arguments or from ChooseEthnicityDelegate under request code 1206. That screen is reached after
 * SbusDelegate returns under 1205 or after a reward event. Back press and onComplete both log and
 * return to PhotoDelegate, and EventBus registration lasts from onCreate to onDestroy.
 */
package com.module.horoscope.main.face;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import com.ide.res.AgeItem;
import com.module.horoscope.ad.RealRewardListener;
import com.module.horoscope.dialog.MessageDialog;
import com.module.horoscope.main.face.adapter.AgeListAdapter;
import com.module.horoscope.util.ClickUtils;
import com.module.horoscope.widget.CompletionCallback;
import com.module.horoscope.widget.TimeMachineResultLayout;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.abtest.AbTestManager;
import app.abtest.AppContextHolder;
import app.abtest.PageTimer;
import app.abtest.PayController;
import app.abtest.RateDialog;
import app.abtest.SyncConfig;

import palm.horoscope.tarot.reading.R;

public class TimeMachineDelegate extends CoreDelegate implements View.OnClickListener, CompletionCallback {
    static final String TAG = "TimeMachineDelegate";
    private ToolbarLayout toolbar;
    private RecyclerView ageRecycler;
    TimeMachineResultLayout resultLayout;
    AppCompatTextView saveText;
    private Rect sourceFaceRect;
    Bitmap resultBitmap;
    /**
     * Template map set from the arguments and replaced by the ChooseEthnicityDelegate result, then
     * passed to resultLayout.
     */
    public HashMap<String, TemplateData> oldAgeMap = null;
    AgeListAdapter ageAdapter = null;
    /**
     * Sent with the save event; also replaced by the 1206 result.
     */
    public String faceTemplateKey = null;
    public String switchType = null;
    private PageTimer analyticsSession = null;
    private final RealRewardListener rewardListener = new TimeMachineRewardListener(this);
    /**
     * Its action name starts as BACK, is set to SAVE on each save click and is set back to BACK on
     * leaving.
     */
    private final TimeMachineEvent timeMachineEvent = new TimeMachineEvent(this, (byte) 0);

    /**
     * SOURCE_FACE_RECT is always stored as null, so sourceFaceRect reads back null from either
     * factory.
     */
    public static TimeMachineDelegate newInstance(String str, HashMap<String, TemplateData> hashMap, String str2) {
        Bundle bundle = new Bundle();
        bundle.putString("SWITCH_TYPE", str);
        bundle.putParcelable("SOURCE_FACE_RECT", null);
        bundle.putSerializable("OLD_AGE_MAP", hashMap);
        bundle.putString("FACE_TEMPLATE_KEY", str2);
        TimeMachineDelegate fragment = new TimeMachineDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Leaves out OLD_AGE_MAP and FACE_TEMPLATE_KEY, so oldAgeMap and faceTemplateKey stay null
     * until a 1206 result arrives.
     */
    public static TimeMachineDelegate newInstance(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("SWITCH_TYPE", str);
        bundle.putParcelable("SOURCE_FACE_RECT", null);
        TimeMachineDelegate fragment = new TimeMachineDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
        Bundle arg = getArguments();
        if (arg != null) {
            switchType = arg.getString("SWITCH_TYPE");
            sourceFaceRect = arg.getParcelable("SOURCE_FACE_RECT");
            // Unchecked cast; getSerializable gives null when the key is absent.
            oldAgeMap = (HashMap) arg.getSerializable("OLD_AGE_MAP");
            faceTemplateKey = arg.getString("FACE_TEMPLATE_KEY");
        }
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.c8;
    }

    @Override
    public final void findViews(View view) {
        toolbar = view.findViewById(R.id.time_machine_toolbar);
        toolbar.setTitle(R.string.pr);
        saveText = view.findViewById(R.id.time_machine_save_tv);
        resultLayout = view.findViewById(R.id.time_machine_result_layout);
        ageRecycler = view.findViewById(R.id.time_machine_age_rv);
    }

    @Override
    public final void initViews(@Nullable Bundle bundle, View view) {
        toolbar.setOnBackClickListener(this);
        saveText.setOnClickListener(this);
        saveText.setVisibility(View.GONE);
        // The four tiles fill one row of the four-column grid. At most one starts selected: the
        // 60-year tile for OLD_SWITCH, the gender tile for GENDER_SWITCH, and none for any other
        // type.
        List<AgeItem> list = new ArrayList<>();
        list.add(new AgeItem("AGE_NOW", false, R.mipmap.by, R.string.hc));
        list.add(new AgeItem("AGE_60_YEAR_OLD", TextUtils.equals(switchType, "OLD_SWITCH"), R.mipmap.b3, R.string.am));
        list.add(new AgeItem("AGE_100_YEAR_OLD", false, R.mipmap.b2, R.string.al));
        list.add(new AgeItem("GENDER_SWITCH", TextUtils.equals(switchType, "GENDER_SWITCH"), R.mipmap.bk, R.string.pn));
        ageRecycler.setLayoutManager(new GridLayoutManager(AppContextHolder.getContext(), 4));
        ageAdapter = new AgeListAdapter(list);
        // After the adapter is set, change animations are turned off, so a tile does not
        // cross-fade when its selection changes.
        ageRecycler.setAdapter(ageAdapter);
        ((SimpleItemAnimator) ageRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        ageAdapter.setOnItemClickListener(new TimeMachineItemClickListener(this));
        // Without a cached bitmap, a toast is shown, PhotoDelegate is started and the method
        // returns before the result layout or the analytics session is set up.
        resultBitmap = ResultHolder.instance.getOriginalBitmap();
        if (null == resultBitmap) {
            SyncConfig.showToast(AppContextHolder.getContext(), R.string.py);
            startDelegate(PhotoDelegate.class);
            return;
        }
        if (analyticsSession == null)
            analyticsSession = android.arch.lifecycle.zkjaEeH.OBvUfqP("face result");
        // The layout receives this fragment, the template map, the save button, the reward
        // listener as lifecycle owner and both callbacks before the result bitmap; the original
        // bitmap and the view state follow.
        resultLayout.setActivity(getHostActivity()).setDelegate(this).setAgeResultMap(oldAgeMap)
                .setResultButton(saveText).setLifecycleOwner(rewardListener).setTextCallback(new TimeMachineCallback(this))
                .setSwitchCallback(new SwitchCallback(this))
                .setResultBitmap(resultBitmap);
        resultLayout.setOriginalBitmap(resultBitmap);
        // The first view is the 60-year result for OLD_SWITCH and the gender result for every
        // other type, null included.
        resultLayout.setViewState(TextUtils.equals(switchType, "OLD_SWITCH") ? "AGE_60_YEAR_OLD" : "GENDER_SWITCH");

        getActivity();
        // When rating is enabled, a RateDialog opens over the result, tagged "face" for OLD_SWITCH
        // and "gender" otherwise; its dismiss listener and callback both receive this fragment.
        if (AbTestManager.getInstance().isRateEnabled()) {
            String str2;
            if (TextUtils.equals(switchType, "OLD_SWITCH")) {
                str2 = "face";
            } else {
                str2 = "gender";
            }
            RateDialog rateDialog = new RateDialog(getHostActivity(), str2);
            rateDialog.setOnDismissListener(new RateUnlockDismissListener(this));
            rateDialog.setCallback(new SaveAndNavigateCallback(this, str2))
                    .configureCancelable().setBackPressEnabled(true).show();
            android.arch.lifecycle.zkjaEeH.LrKqGtc(str2, 0);
        }
    }


    @Override
    public final void onActivityResult(int i, int i2, Bundle bundle) {
        super.onActivityResult(i, i2, bundle);
        // A null result bundle ends handling, even for a RESULT_OK from SbusDelegate.
        if (bundle == null) return;
        // Code 1205 comes from SbusDelegate, which SwitchCallback starts; success leads on to
        // ethnicity selection, with its result expected under 1206.
        if (i == 1205 && i2 == Activity.RESULT_OK) {
            startDelegateForResult(ChooseEthnicityDelegate.newInstance(switchType).setNeedResult(true), 1206);
        }
        // Code 1206 delivers new templates: the map and key are replaced and handed to the layout,
        // then the face for the selected tile is shown.
        if (i == 1206 && i2 == Activity.RESULT_OK) {
            oldAgeMap = (HashMap) bundle.getSerializable("OLD_AGE_MAP");
            faceTemplateKey = bundle.getString("FACE_TEMPLATE_KEY");
            resultLayout.setAgeResultMap(oldAgeMap);
            resultLayout.showAgeFace(getSelectedAgeKey());
        }
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        // The page tag is "60" for OLD_SWITCH and "gender switch" otherwise.
        android.arch.lifecycle.zkjaEeH.UyuJFEo(TextUtils.equals(switchType, "OLD_SWITCH") ? "60" : "gender switch");
        if (analyticsSession != null) analyticsSession.pause();
        PayController.getInstance().registerPayView(resultLayout);
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        if (analyticsSession != null) analyticsSession.resume();
    }


    /* ============================= [ EVENT HANDLERS  ] ============================================= */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void afterReward(com.amazon.utils.zkjaEeH event) {
        // A reward event skips SbusDelegate and goes straight to ethnicity selection under 1206,
        // the same as a successful 1205 result.
        startDelegateForResult(ChooseEthnicityDelegate.newInstance(switchType).setNeedResult(true), 1206);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void afterCancel(android.arch.lifecycle.zkjaEeH event) {
        resultLayout.showResultVideo();

    }

    /**
     * Walks every tile and keeps the last selected one, so if several are selected the later tile
     * wins; returns null when none is selected.
     */
    public final String getSelectedAgeKey() {
        String str = null;
        List<AgeItem> itemList = ageAdapter.getData();
        AgeItem obj = null;
        for (int i = 0; i < itemList.size(); i++) {
            AgeItem a = itemList.get(i);
            if (a.isSelected()) {
                obj = a;
            }
        }
        if (obj != null) {
            str = obj.getKey();
        }
        return str;
    }


    @Override
    public void onClick(View view) {
        // Clicks that ClickUtils reports as too fast are dropped before any state changes.
        if (ClickUtils.isFastClick()) return;

        if (view.getId() == R.id.time_machine_save_tv) {

            // The action is marked SAVE even when no tile is selected and the save then stops at
            // the toast.
            timeMachineEvent.setEvent("SAVE");

            List<AgeItem> itemList = ageAdapter.getData();
            AgeItem selectedAge = null;
            for (int i = 0; i < itemList.size(); i++) {
                AgeItem ageItem = itemList.get(i);
                if (ageItem.isSelected()) {
                    selectedAge = ageItem;
                }
            }
            if (selectedAge == null) {
                SyncConfig.showToast(AppContextHolder.getContext(), R.string.m2);
                return;
            }
            String name = null;

            // Maps the tile key to an analytics name, for example AGE_60_YEAR_OLD becomes "60",
            // and an unknown key leaves name null. The same scan has already found a selected tile
            // by this point.
            switch (getSelectedAgeKey()) {
                case "AGE_NOW":
                    name = "original";
                    break;
                case "AGE_60_YEAR_OLD":
                    name = "60";
                    break;
                case "AGE_100_YEAR_OLD":
                    name = "100";
                    break;
                case "GENDER_SWITCH":
                    name = "gender switch";
                    break;
                default:
                    break;
            }
            android.arch.lifecycle.zkjaEeH.OBvUfqP(name, faceTemplateKey);

            // The layout receives the selected key and the original cached bitmap;
            // ResultShareCallback receives this fragment and the selected tile.
            resultLayout.saveResult(selectedAge.getKey(), resultBitmap, new ResultShareCallback(this, selectedAge));

            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (analyticsSession != null) analyticsSession.finish();
        // The layout is released after unregistering from the EventBus, so afterCancel can no
        // longer reach it.
        resultLayout.release();
    }

    /**
     * Sets the action to BACK, logs, and always starts PhotoDelegate instead of popping this
     * fragment.
     */
    private void handleBack() {
        timeMachineEvent.setEvent("BACK");
        TimeMachineResultLayout layout = resultLayout;
        if (layout.get60YearResultBitmap() == null && layout.get100YearResultBitmap() == null) {
            layout.getGenderSwitchResultBitmap();
        }
        android.arch.lifecycle.zkjaEeH.lMieYdF();

        startDelegate(PhotoDelegate.class);
    }

    @Override
    public final boolean onBackPressed() {
        handleBack();
        return true;
    }

    /**
     * Handing the adapter its own list again rebinds the tiles with their current selection after
     * a configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        AgeListAdapter ageListAdapter = (AgeListAdapter) ageRecycler.getAdapter();
        if (ageListAdapter != null) {
            ageListAdapter.setNewData(ageListAdapter.getData());
        }
    }

    @Override
    public final void onComplete() {
        handleBack();
    }

    // Shows a dialog when the face merge request fails and records the failure.
    static void showMergeFailDialog(TimeMachineDelegate delegate, String reason) {
        // Back press is disabled, so the dialog closes only through its buttons, which
        // MergeFailCallback handles.
        new MessageDialog(delegate.getHostActivity()).setCallback(new MergeFailCallback(delegate)).setTitleText(R.string.de)
                .setMessageText(R.string.ee).setPositiveButton(R.string.mh).setNegativeButton(R.string.bk).configureCancelable()
                .setBackPressEnabled(false).show();
        android.arch.lifecycle.zkjaEeH.QQnjXRh("face++ merge fail", reason);
    }
}
