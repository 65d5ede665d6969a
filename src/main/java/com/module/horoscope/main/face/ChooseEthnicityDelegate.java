/*
 * Screen where the user picks a gender and an ethnicity from two two-column lists, then confirms
 * to look up a face template. The switch type passed through newInstance decides the flow:
 * OLD_SWITCH and GENDER_SWITCH use the face image with a looping animation, and any other value
 * uses the baby scan layout and the alternate icons. On confirm, the keys of the two selected
 * items are joined into a key such as female_white and read from the template.json asset. The
 * matching template data is then either handed back as a fragment result or passed on to the next
 * screen. Package-level static helpers take the adapter or the delegate as a parameter, so code
 * outside the instance can change and check the selection.
 */
package com.module.horoscope.main.face;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.module.horoscope.dialog.MessageDialog;
import com.module.horoscope.main.baby.BabyImageCache;
import com.module.horoscope.main.baby.BabyPredictResultDelegate;
import com.module.horoscope.main.face.adapter.EthnicityListAdapter;
import com.module.horoscope.util.AssetUtils;
import com.module.horoscope.util.BitmapUtils;
import com.module.horoscope.util.ClickUtils;
import com.module.horoscope.widget.CompletionCallback;
import com.module.horoscope.widget.FaceScanLayout;
import com.module.horoscope.widget.RoundImageView;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.abtest.AppContextHolder;
import app.abtest.EthnicityItem;
import app.abtest.ToastUtils;

import palm.horoscope.tarot.reading.R;

/**
 * ChooseEthnicityDelegate 选择性别 种族页面
 *
 * @see EthnicityItemClickListener 种族点击事件
 * @see EthnicityItemClickListener2 性别点击事件
 * @see GoSettingsListener 去设置
 */
public class ChooseEthnicityDelegate extends CoreDelegate implements View.OnClickListener, CompletionCallback {

    private static final String TAG = ChooseEthnicityDelegate.class.getSimpleName();
    private Rect          cropRect  = null;
    private LinearLayoutCompat parentLayout;
    private FaceScanLayout     babyLayout;
    private Group              faceGroup;
    /**
     * When true, confirm returns the template data to the caller with setFragmentResult and pops
     * this screen; when false, it opens the next screen instead. The default is false.
     */
    private boolean            needResult;
    private ToolbarLayout      toolbar;
    private LottieAnimationView animationView;
    private RoundImageView      headImage;
    AppCompatButton confirmButton;
    private AppCompatTextView   genderLabel;
    private AppCompatTextView   raceLabel;
    private RecyclerView        genderRecyclerView;
    private RecyclerView        nationRecyclerView;
    /**
     * Read from the arguments in onCreate; it stays null when no arguments were given.
     */
    String switchType = null;
    /**
     * Holds the whole template.json asset text, loaded in setupViews and parsed anew on each
     * confirm.
     */
    private String templateJson    = null;
    /**
     * True unless arguments are present with a switch type other than OLD_SWITCH or GENDER_SWITCH;
     * with no arguments at all, the old flow is kept.
     */
    boolean isOldFlow = true;
    /**
     * Returns this so the call can be chained after newInstance.
     */
    public final ChooseEthnicityDelegate setNeedResult(boolean needResult) {
        this.needResult = needResult;
        return this;
    }

    EthnicityListAdapter nationAdapter;
    EthnicityListAdapter genderAdapter;

    public ChooseEthnicityDelegate() {
    }

    /**
     * Stores the switch type in the arguments bundle under SWITCH_TYPE, where onCreate reads it
     * back.
     */
    public static ChooseEthnicityDelegate newInstance(String switchType) {
        Bundle args = new Bundle();
        args.putString("SWITCH_TYPE", switchType);
        ChooseEthnicityDelegate delegate = new ChooseEthnicityDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            switchType = arguments.getString("SWITCH_TYPE");
            // TextUtils.equals accepts null, so an arguments bundle without a switch type gives
            // false here and selects the new flow.
            isOldFlow = TextUtils.equals(switchType, "OLD_SWITCH") || TextUtils.equals(switchType, "GENDER_SWITCH");
        }
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.b2;
    }

    @Override
    public final void initViews(View rootView) {
        parentLayout = rootView.findViewById(R.id.choose_eth_parent);
        toolbar = rootView.findViewById(R.id.choose_eth_toolbar);
        animationView = rootView.findViewById(R.id.choose_eth_anim_view);
        headImage = rootView.findViewById(R.id.choose_eth_head_iv);
        faceGroup = rootView.findViewById(R.id.choose_eth_face_group);
        babyLayout = rootView.findViewById(R.id.choose_eth_baby_layout);
        genderLabel = rootView.findViewById(R.id.choose_eth_gender_label);
        genderRecyclerView = rootView.findViewById(R.id.choose_eth_gender_rv);
        raceLabel = rootView.findViewById(R.id.choose_eth_race_label);
        nationRecyclerView = rootView.findViewById(R.id.choose_eth_rv);
        confirmButton = rootView.findViewById(R.id.choose_eth_confirm_btn);
        toolbar.setTitle(R.string.pl);
        animationView.useHardwareAcceleration();
    }


    @Override
    public final void setupViews(@Nullable Bundle savedInstanceState, View rootView) {
        toolbar.setOnBackClickListener(this);
        // The old flow gets a plain color background and the gender prompt string; the other flow
        // gets a drawable background and a different label.
        parentLayout.setBackgroundResource(isOldFlow ?
                                           R.color.bd :
                                           R.drawable.ad);
        genderLabel.setText(isOldFlow ?
                            R.string.m4 :
                            R.string.c6);
        raceLabel.setText(R.string.ca);
        confirmButton.setEnabled(false);
        // Read only once here; onClick parses this text on every confirm.
        templateJson = AssetUtils.readAsset(AppContextHolder.getContext(), "template.json");
        // With span 2, the two gender items fill one row and the four ethnicity items fill two
        // rows.
        GridLayoutManager layoutManager = new GridLayoutManager(AppContextHolder.getContext(), 2);
        GridLayoutManager layoutManager2 = new GridLayoutManager(AppContextHolder.getContext(), 2);
        genderRecyclerView.setLayoutManager(layoutManager);
        nationRecyclerView.setLayoutManager(layoutManager2);
        // One decoration instance is shared by both lists.
        AlternatingSpacingDecoration spacingDecoration = new AlternatingSpacingDecoration(AppContextHolder.getContext());
        genderRecyclerView.addItemDecoration(spacingDecoration);
        nationRecyclerView.addItemDecoration(spacingDecoration);
        ((SimpleItemAnimator) genderRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false); //屏蔽局部刷新动画
        ((SimpleItemAnimator) nationRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false); //屏蔽局部刷新动画

        // The keys female and male, and below them white, black, yellow and australoid, are the
        // parts joined into the template key in onClick; the new flow swaps only the icons, while
        // keys and labels stay the same.
        EthnicityItem womanItem = new EthnicityItem("female", R.mipmap.aa, R.string.bx);
        EthnicityItem manItem = new EthnicityItem("male", R.mipmap.ab, R.string.c0);
        if (!isOldFlow) {
            womanItem.setIcon(R.mipmap.i);
            manItem.setIcon(R.mipmap.j);
        }
        List<EthnicityItem> genderList = new ArrayList<>();
        genderList.add(womanItem);
        genderList.add(manItem);
        genderAdapter = new EthnicityListAdapter(genderList, !isOldFlow);
        genderRecyclerView.setAdapter(genderAdapter);
        // Gender clicks and ethnicity clicks go through separate listener classes, each holding
        // this delegate.
        genderAdapter.setOnItemClickListener(new EthnicityItemClickListener2(this));

        EthnicityItem whiteItem = new EthnicityItem("white", R.mipmap.ac, R.string.h2);
        EthnicityItem blackItem = new EthnicityItem("black", R.mipmap.a_, R.string.h1);
        EthnicityItem yellowItem = new EthnicityItem("yellow", R.mipmap.ad, R.string.h3);
        EthnicityItem auItem = new EthnicityItem("australoid", R.mipmap.a9, R.string.h0);
        if (!isOldFlow) {
            whiteItem.setIcon(R.mipmap.k);
            blackItem.setIcon(R.mipmap.h);
            yellowItem.setIcon(R.mipmap.l);
            auItem.setIcon(R.mipmap.g);
        }
        List<EthnicityItem> ethnicityList = new ArrayList<>();
        ethnicityList.add(whiteItem);
        ethnicityList.add(blackItem);
        ethnicityList.add(yellowItem);
        ethnicityList.add(auItem);
        nationAdapter = new EthnicityListAdapter(ethnicityList, !isOldFlow);
        nationRecyclerView.setAdapter(nationAdapter);
        nationAdapter.setOnItemClickListener(new EthnicityItemClickListener(this));
        confirmButton.setOnClickListener(this);

        // The old flow shows the face group with the stored scaled bitmap and starts the animation
        // that onVisible and onInvisible later resume and pause.
        if (isOldFlow) {
            android.arch.lifecycle.zkjaEeH.UyuJFEo();
            faceGroup.setVisibility(View.VISIBLE);
            babyLayout.setVisibility(View.GONE);
            headImage.setImageBitmap(ResultHolder.instance.getScaledBitmap());
            animationView.playAnimation();
            confirmButton.setBackgroundResource(R.drawable.aw);
            confirmButton.setTextColor(Color.WHITE);
            confirmButton.setText(R.string.cx);
        } else {
            android.arch.lifecycle.zkjaEeH.NthoTyv();
            faceGroup.setVisibility(View.INVISIBLE);
            babyLayout.setVisibility(View.VISIBLE);
            // The preview bitmap is processed first; if the result is null, the scan layout gets
            // no face image, but the scan still starts.
            Bitmap previewBitmap = BitmapUtils.processBitmap(BabyImageCache.getInstance()
                                                                           .getPreviewBitmap());
            babyLayout.setBack(R.drawable.dk);
            if (previewBitmap != null) {
                babyLayout.setFaceBitmap(previewBitmap);
            }
            babyLayout.startScan();
            babyLayout.showResult();
            babyLayout.showScanImage();
            confirmButton.setBackgroundResource(R.drawable.e2);
            // The text color comes from a color state list, so it can change with the button's
            // state, such as enabled or disabled.
            confirmButton.setTextColor(ContextCompat.getColorStateList(getHostContext(), R.drawable.ac));
            confirmButton.setText(R.string.d_);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button id is acted on; any other view id falls through with no action.
        int id = v.getId();
        if (id == R.id.choose_eth_confirm_btn) {
            // Repeated fast taps are ignored, so one confirm cannot start two lookups.
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Without a network the user gets a dialog whose positive button opens the system
            // settings through GoSettingsListener, and no template is looked up.
            if (!com.amazon.utils.NetUtils.isNetworkAvailable(getHostContext())) {
                new MessageDialog(getHostContext()).setCallback(new GoSettingsListener(this))
                                                   .setTitleText(R.string.de)
                                                   .setMessageText(R.string.h7)
                                                   .setPositiveButton(R.string.el)
                                                   .setNegativeButton(R.string.bk)
                                                   .configureCancelable()
                                                   .setBackPressEnabled(true)
                                                   .show();

                return;
            }
            List<EthnicityItem> data = genderAdapter.getData();
            List<EthnicityItem> data1 = nationAdapter.getData();
            EthnicityItem genderEntity = null;
            EthnicityItem nationEntity = null;
            // If more than one item were selected, each loop keeps the last one; selectItem
            // normally leaves just one selected.
            for (int i = 0; i < data.size(); i++) {
                EthnicityItem entity = data.get(i);
                if (entity.isSelected()) {
                    genderEntity = entity;
                }
            }
            for (int i = 0; i < data1.size(); i++) {
                EthnicityItem entity = data1.get(i);
                if (entity.isSelected()) {
                    nationEntity = entity;
                }
            }
            // Gender is checked before ethnicity, so when neither is selected only the gender
            // prompt appears.
            if (genderEntity == null) {
                ToastUtils.show(AppContextHolder.getContext(), R.string.m4);
                return;
            }
            if (nationEntity == null) {
                ToastUtils.show(AppContextHolder.getContext(), R.string.m3);
                return;
            }
            com.amazon.utils.AnalyticsLogger.logInfo(TAG, "genderEntity-->" + genderEntity.getKey());
            com.amazon.utils.AnalyticsLogger.logInfo(TAG, "nationEntity-->" + nationEntity.getKey());
            // For example, male plus black gives male_black, the top-level name looked up in the
            // template JSON.
            String key = genderEntity.getKey() + "_" + nationEntity.getKey();
            com.amazon.utils.AnalyticsLogger.logInfo(TAG, "key-->" + key);
            try {
                JSONObject jsonObject = new JSONObject(templateJson);
                JSONObject jsonResult = jsonObject.optJSONObject(key);
                if (isOldFlow) {
                    android.arch.lifecycle.zkjaEeH.jglaTbm(key);
                    // The old flow builds three templates from the same entry, each URL paired
                    // with its rect string; absent fields become empty strings.
                    HashMap<String, TemplateData> templateUrlMap = new HashMap<>();
                    String url1 = jsonResult.optString("age_60", "");
                    String url2 = jsonResult.optString("age_100", "");
                    String url3 = jsonResult.optString("gender", "");
                    String url1Rect = jsonResult.optString("age_60_rect", "");
                    String url2Rect = jsonResult.optString("age_100_rect", "");
                    String url3Rect = jsonResult.optString("gender_rect", "");
                    templateUrlMap.put("AGE_60_YEAR_OLD", new TemplateData(url1, url1Rect));
                    templateUrlMap.put("AGE_100_YEAR_OLD", new TemplateData(url2, url2Rect));
                    // The GENDER_SWITCH key matches the switch-type string of the same name.
                    templateUrlMap.put("GENDER_SWITCH", new TemplateData(url3, url3Rect));
                    // 是否需要返回结果
                    if (needResult) {
                        Bundle data2 = new Bundle();
                        data2.putSerializable("OLD_AGE_MAP", templateUrlMap);
                        data2.putString("FACE_TEMPLATE_KEY", key);
                        // Result code -1 is the value of Activity.RESULT_OK; the bundle carries
                        // the map and the key, and pop then returns to the caller.
                        setFragmentResult(-1, data2);
                        pop();
                    } else {
                        // Otherwise the switch type, the map and the key go on to
                        // TimeMachineDelegate.
                        start(TimeMachineDelegate.newInstance(switchType, templateUrlMap, key));
                    }
                } else {
                    android.arch.lifecycle.zkjaEeH.DnmKRDC(key);
                    // The baby flow needs only the baby URL and its rect, wrapped in a single
                    // TemplateData.
                    String babyUrl = jsonResult.optString("baby", "");
                    String babyRectStr = jsonResult.optString("baby_rect", "");
                    com.amazon.utils.AnalyticsLogger.logInfo(TAG, "babyUrl-->" + babyUrl);
                    com.amazon.utils.AnalyticsLogger.logInfo(TAG, "babyRect-->" + babyRectStr);
                    TemplateData templateData = new TemplateData(babyUrl, babyRectStr);
                    if (needResult) {
                        Bundle data2 = new Bundle();
                        // This is returned under ARG_TEMPLATE_DATA with the same -1 code, or else
                        // passed to BabyPredictResultDelegate.
                        data2.putSerializable("ARG_TEMPLATE_DATA", templateData);
                        setFragmentResult(-1, data2);
                        pop();
                    } else {
                        start(BabyPredictResultDelegate.newInstance(templateData));
                    }
                }
            } catch (JSONException e) {
                // A parse failure is only printed; the user stays on this screen and sees no
                // message.
                e.printStackTrace();
            }
        }
    }


    @Override
    public final void onVisible() {
        super.onVisible();
        // Only the old flow plays the animation. Resuming only when it is stopped, and pausing
        // only when it is running, keeps it from being restarted.
        if (isOldFlow) {
            if (!animationView.isAnimating()) {
                animationView.resumeAnimation();
            }
        }
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        if (isOldFlow) {
            if (animationView.isAnimating()) {
                animationView.pauseAnimation();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isOldFlow) {
            // The animation is only cancelled in the old flow, the only flow that started it.
            animationView.cancelAnimation();
        }
    }

    @Override
    public final void onComplete() {
        // Completion is handled like back: it shows the same exit dialog.
        showExitDialog();
    }

    @Override
    public final boolean onBackPressed() {
        showExitDialog();
        // Returning true consumes the back press, so the page does not close until the user
        // answers the exit dialog.
        return true;
    }

    private void showExitDialog() {
        // ToMainCallback handles this dialog's buttons; unlike the network dialog, it is built
        // with back press disabled.
        new MessageDialog(getHostContext()).setCallback(new ToMainCallback(this))
                                           .setTitleText(R.string.de)
                                           .setMessageText(R.string.dn)
                                           .setPositiveButton(R.string.h5)
                                           .setNegativeButton(R.string.qs)
                                           .configureCancelable()
                                           .setBackPressEnabled(false)
                                           .show();
    }

    // Marks only the item at the given position as selected
    static void selectItem(int position, EthnicityListAdapter adapter) {
        // Every item is written back with setData, so each position is refreshed. Position 1 on
        // the gender list turns female off and male on, and a position out of range clears every
        // selection.
        List<EthnicityItem> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            EthnicityItem item = data.get(i);
            item.setSelected(i == position);
            adapter.setData(i, item);
        }
    }

    /**
     * Stops at the first selected item; an empty list gives false.
     */
    static boolean hasSelectedItem(EthnicityListAdapter adapter) {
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

    /**
     * Passes a label chosen by switch type: OLD_SWITCH gives face, GENDER_SWITCH gives gender, and
     * any other value, including null, gives baby.
     */
    static void trackFeature(ChooseEthnicityDelegate delegate) {
        if (TextUtils.equals(delegate.switchType, "OLD_SWITCH")) {
            android.arch.lifecycle.zkjaEeH.MMqIfDd(delegate.getHostContext(), "face");
            return;
        }
        if (TextUtils.equals(delegate.switchType, "GENDER_SWITCH")) {
            android.arch.lifecycle.zkjaEeH.MMqIfDd(delegate.getHostContext(), "gender");
            return;
        }
        android.arch.lifecycle.zkjaEeH.MMqIfDd(delegate.getHostContext(), "baby");
    }

}
