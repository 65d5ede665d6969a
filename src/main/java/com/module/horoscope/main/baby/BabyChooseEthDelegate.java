/*
 * Gathers one gender choice and one ethnicity choice from two two-column grids. On confirm, it
 * joins their keys into a template lookup in template.json. The gender grid has female and male
 * items; the ethnicity grid has white, black, yellow and australoid items. Each grid's item clicks
 * go to its own listener class, which receives this delegate. The static helpers selectOnly and
 * hasSelection work on an adapter's item list. The confirm step checks for a fast click, then
 * network availability, then both selections, and only then starts BabyPredictResultDelegate
 * through the parent fragment.
 */
package com.module.horoscope.main.baby;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.module.horoscope.dialog.MessageDialog;
import com.module.horoscope.main.face.AlternatingSpacingDecoration;
import com.module.horoscope.main.face.TemplateData;
import com.module.horoscope.main.face.adapter.EthnicityListAdapter;
import com.module.horoscope.util.AssetUtils;
import com.module.horoscope.util.ClickUtils;
import com.ui.core.delegate.CoreDelegate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.abtest.AppContextHolder;
import app.abtest.EthnicityItem;
import app.abtest.SyncConfig;

import palm.horoscope.tarot.reading.R;

public class BabyChooseEthDelegate extends CoreDelegate implements View.OnClickListener {

    private RecyclerView genderRecyclerView;
    private RecyclerView ethnicityRecyclerView;
    AppCompatButton confirmButton;
    EthnicityListAdapter genderAdapter;
    EthnicityListAdapter ethnicityAdapter;
    /**
     * The whole asset is read once in setupViews and then parsed again on every confirm.
     */
    private String templateJson = null;

    @Override
    public final Object getLayoutId() {
        return R.layout.ax;
    }

    @Override
    public final void bindViews(View rootView) {
        genderRecyclerView = rootView.findViewById(R.id.choose_eth_gender_rv);
        ethnicityRecyclerView = rootView.findViewById(R.id.choose_eth_rv);
        confirmButton = rootView.findViewById(R.id.choose_eth_confirm_btn);
    }

    @Override
    public final void setupViews(@Nullable Bundle savedInstanceState, View rootView) {
        // The button starts disabled, and nothing in this class enables it.
        confirmButton.setEnabled(false);
        templateJson = AssetUtils.readAsset(AppContextHolder.get(), "template.json");

        genderRecyclerView.setLayoutManager(new GridLayoutManager(AppContextHolder.get(), 2));
        ethnicityRecyclerView.setLayoutManager(new GridLayoutManager(AppContextHolder.get(), 2));

        // A single decoration instance supplies the spacing for both grids.
        AlternatingSpacingDecoration dec = new AlternatingSpacingDecoration(AppContextHolder.get());
        genderRecyclerView.addItemDecoration(dec);
        ethnicityRecyclerView.addItemDecoration(dec);
        ((SimpleItemAnimator) genderRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) ethnicityRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Gender
        EthnicityItem mItem1 = new EthnicityItem("female", R.mipmap.i, R.string.bx);
        EthnicityItem mItem2 = new EthnicityItem("male", R.mipmap.j, R.string.c0);
        List<EthnicityItem> datas = new ArrayList<>();
        datas.add(mItem1);
        datas.add(mItem2);
        genderAdapter = new EthnicityListAdapter(datas, true);
        genderRecyclerView.setAdapter(genderAdapter);
        genderAdapter.setOnItemClickListener(new BabyEthnicityFirstClickListener(this));

        // 种族
        EthnicityItem mItem3 = new EthnicityItem("white", R.mipmap.k, R.string.h2);
        EthnicityItem mItem4 = new EthnicityItem("black", R.mipmap.h, R.string.h1);
        EthnicityItem mItem5 = new EthnicityItem("yellow", R.mipmap.l, R.string.h3);
        EthnicityItem mItem6 = new EthnicityItem("australoid", R.mipmap.g, R.string.h0);
        List<EthnicityItem> datas2 = new ArrayList<>();
        datas2.add(mItem3);
        datas2.add(mItem4);
        datas2.add(mItem5);
        datas2.add(mItem6);
        ethnicityAdapter = new EthnicityListAdapter(datas2, true);
        ethnicityRecyclerView.setAdapter(ethnicityAdapter);
        ethnicityAdapter.setOnItemClickListener(new BabyEthnicitySecondClickListener(this));
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.choose_eth_confirm_btn) {
            // The fast-click guard comes first, so rapid repeat taps neither open more dialogs nor
            // start more screens.
            if (ClickUtils.isFastClick()) return;
            // When offline, the dialog is shown and the click ends before any selection is
            // checked.
            if (!com.amazon.utils.NetUtils.isNetworkAvailable(getHostActivity())) {
                new MessageDialog(getHostActivity())
                        .setCallback(new BabyPermissionDialogListener(this))
                        .setTitleText(R.string.de)
                        .setMessageText(R.string.h7)
                        .setPositiveButton(R.string.el)
                        .setNegativeButton(R.string.bk)
                        .configureCancelable()
                        .setBackPressEnabled(true)
                        .show();
                return;
            }

            List<EthnicityItem> genderList = genderAdapter.getData();
            List<EthnicityItem> ethList = ethnicityAdapter.getData();

            // Each result is the last selected item in its list, or null when nothing is selected.
            EthnicityItem genderSelected = findSelected(genderList);
            EthnicityItem faceSelected = findSelected(ethList);

            // Gender is checked first, so when neither list has a selection only the R.string.m4
            // toast appears.
            if (genderSelected == null) {
                SyncConfig.showToast(AppContextHolder.get(), R.string.m4);
                return;
            }

            if (faceSelected == null) {
                SyncConfig.showToast(AppContextHolder.get(), R.string.m3);
                return;
            }

            // Example: female with black gives "female_black". That string is sent to
            // zkjaEeH.DnmKRDC and used as the top-level JSON key.
            final String key = genderSelected.getKey() + "_" + faceSelected.getKey();
            android.arch.lifecycle.zkjaEeH.DnmKRDC(key);

            try {
                final JSONObject configs = new JSONObject(templateJson);
                // Both strings are read from the object under the key and default to "" when a
                // field is absent.
                JSONObject child = configs.optJSONObject(key);
                final String girl = child.optString("baby", "");
                final String rect = child.optString("baby_rect", "");
                TemplateData data = new TemplateData(girl, rect);
                // 弹出结果界面
                ((CoreDelegate) getParentFragment())
                        .start(BabyPredictResultDelegate.newInstance(data));
            } catch (JSONException e) {
                // A parse failure is only printed, and the result screen is not started.
                e.printStackTrace();
            }
        }
    }

    /**
     * Every item is scanned without stopping early, so when several are selected the last one
     * wins. An empty list returns null.
     */
    private static EthnicityItem findSelected(List<EthnicityItem> genderList) {
        EthnicityItem genderSelected = null;
        for (int i = 0; i < genderList.size(); i++) {
            EthnicityItem item = genderList.get(i);
            if (item.isSelected()) {
                genderSelected = item;
            }
        }
        return genderSelected;
    }

    // Marks only the item at the given position as selected.
    static void selectOnly(int position, EthnicityListAdapter adapter) {
        // Example with four items and position 2: items 0, 1 and 3 are cleared and item 2 is set.
        // Each item is written back with setData so its row rebinds.
        List<EthnicityItem> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            EthnicityItem item = data.get(i);
            item.setSelected(i == position);
            adapter.setData(i, item);
        }
    }

    /**
     * Stops at the first selected item and returns true. An empty list, or one with no selection,
     * returns false.
     */
    static boolean hasSelection(EthnicityListAdapter adapter) {
        List<EthnicityItem> data = adapter.getData();
        boolean selected = false;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelected()) {
                selected = true;
                break;
            }
        }
        return selected;
    }

}
