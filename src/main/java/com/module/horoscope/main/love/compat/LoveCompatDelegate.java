/*
 * Drives a screen where the user fills a left and a right slot with zodiac signs picked from a
 * four-column grid of twelve, then submits the pair. Selection state lives in view tags on the two
 * slot images: a boolean tag says whether the slot is filled, and a second tag holds the chosen
 * ZodiacSign. Grid taps, slot taps and the reset path all read and rewrite these tags. Grid taps
 * fill the left slot first and then the right, tapping a filled slot empties it, and choose-again
 * empties both. goCompatibilityRateResultPage opens the result page with request code 2101, whose
 * "choose_again" answer returns through onFragmentResult and resets both slots.
 */
package com.module.horoscope.main.love.compat;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.arch.lifecycle.zkjaEeH;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.amazon.utils.AnalyticsLogger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.module.horoscope.main.love.adapter.ZodiacCompatChooseListAdapter;
import com.module.horoscope.util.ClickUtils;
import com.module.horoscope.widget.CompletionCallback;
import com.module.horoscope.widget.FadeImageView;
import com.module.horoscope.widget.HeartSpreadLayout;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import java.util.ArrayList;
import java.util.List;

import app.abtest.AppContextHolder;
import app.abtest.PageTimer;
import common.ZodiacCompatItem;
import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;

import palm.horoscope.tarot.reading.R;

/**
 * 星座媒配
 */
public class LoveCompatDelegate extends CoreDelegate implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, CompletionCallback {

    @Override
    public final Object getLayoutId() {
        return R.layout.bj;
    }

    private final static String TAG = "LoveCompatDelegate";

    /**
     * Created once in onLazyInitView and then driven by onSupportVisible, onSupportInvisible and
     * onDestroy, which dereference it without a null check.
     */
    private PageTimer pageTimer = null;

    private ToolbarLayout toolbar;

    /**
     * Package-private, like rightChooseImg and heartSpreadLayout, so the static
     * goCompatibilityRateResultPage can read the chosen signs from their love_compat_zodiac_data
     * tags.
     */
    AppCompatImageView leftChooseImg;
    AppCompatImageView rightChooseImg;
    private AppCompatTextView chooseLabel;
    private RecyclerView chooseRecyclerView;

    private AppCompatImageButton submitBtn;
    private AppCompatTextView chooseAgainText;
    private ZodiacCompatChooseListAdapter chooseAdapter = null;
    private FadeImageView fadeImg;
    //星座列表
    private List<ZodiacCompatItem> zodiacList = null;

    private LottieAnimationView leftAnimView;
    private LottieAnimationView rightAnimView;

    /**
     * True until the first grid pick into the left slot; onItemClick then calls zkjaEeH.JbrAFRk
     * once and clears it, and onFragmentResult sets it back on choose-again.
     */
    private boolean firstLeftPick = true;
    /**
     * Cleared after the first slot deselect on either side, since both slot branches in onClick
     * test and clear this same flag; it is also set back on choose-again from the result page.
     */
    private boolean firstRightPick = true;

    HeartSpreadLayout heartSpreadLayout;

    @Override
    public final void initViews(View view) {
        toolbar = view.findViewById(R.id.love_compat_toolbar);
        toolbar.setTitle(R.string.po);

        leftChooseImg = view.findViewById(R.id.love_compat_left_choose_img);
        rightChooseImg = view.findViewById(R.id.love_compat_right_choose_img);

        chooseLabel = view.findViewById(R.id.love_compat_choose_label);

        chooseRecyclerView = view.findViewById(R.id.love_compat_choose_rv);

        submitBtn = view.findViewById(R.id.love_compat_submit_btn);

        chooseAgainText = view.findViewById(R.id.love_compat_choose_again_tv);

        fadeImg = view.findViewById(R.id.love_compat_fade_img);

        leftAnimView = view.findViewById(R.id.left_anim_view);
        rightAnimView = view.findViewById(R.id.right_anim_view);

        heartSpreadLayout = view.findViewById(R.id.heart_spread_layout);
        // Starts fully transparent; submit fades it to 1, and the reset paths set it back to 0.
        heartSpreadLayout.setAlpha(0);

        // The animated hint marks the slot the next grid tap will fill, so at the start only the
        // left one shows.
        leftAnimView.setVisibility(View.VISIBLE);

        rightAnimView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onLazyInitView(@Nullable Bundle savedInstanceState, View view) {
        toolbar.setOnBackClickListener(this);

        // These boolean tags must exist before any click, because onItemClick and onClick cast
        // them straight to boolean, and a missing tag would fail to unbox.
        leftChooseImg.setTag(R.id.is_left_already_choose, false);
        rightChooseImg.setTag(R.id.is_right_already_choose, false);

        zodiacList = new ArrayList<>();

        ZodiacSign zodiac;
        ZodiacCompatItem zodiacItem;
        // Signs are fetched with indexes 1 through 12, so the grid holds twelve items, which makes
        // three rows at four columns.
        for (int i = 1; i < 13; i++) {
            zodiac = ZodiacRepository.getSign(i);
            zodiacItem = new ZodiacCompatItem(zodiac);
            zodiacList.add(zodiacItem);
        }

        ((SimpleItemAnimator) chooseRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Change animations are switched off on the line above, so the per-position setData
        // updates in the click handlers redraw a cell without a cross-fade.
        chooseAdapter = new ZodiacCompatChooseListAdapter(zodiacList);
        chooseRecyclerView.setLayoutManager(new GridLayoutManager(AppContextHolder.getContext(), 4));
        chooseRecyclerView.setAdapter(chooseAdapter);

        chooseAdapter.setOnItemClickListener(this);

        submitBtn.setEnabled(false);
        chooseAgainText.setEnabled(false);

        submitBtn.setOnClickListener(this);
        chooseAgainText.setOnClickListener(this);

        leftChooseImg.setOnClickListener(this);
        rightChooseImg.setOnClickListener(this);

        // The null check keeps a single timer if lazy init runs again.
        if (pageTimer == null) {
            pageTimer = zkjaEeH.OBvUfqP("lovecp");
        }

        // The listener holds a reference to this delegate, the same way SubmitAnimatorListener
        // does for submit.
        heartSpreadLayout.setOnShowVideoDialogListener(new ShowVideoDialogListener(this));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked item comes from the item view's tag, so the adapter must tag each view with
        // its ZodiacCompatItem.
        ZodiacCompatItem zodiacCompatItem = (ZodiacCompatItem) view.getTag();

        boolean isLeftAlreadyChoose = (boolean) leftChooseImg.getTag(R.id.is_left_already_choose);
        boolean isRightAlreadyChoose = (boolean) rightChooseImg.getTag(R.id.is_right_already_choose);

        // Once both slots are filled, the grid ignores taps until a slot is emptied or reset.
        if (isLeftAlreadyChoose && isRightAlreadyChoose) {
            return;
        }

        // The left slot is filled first. If it was emptied while the right one stayed filled, this
        // pick completes the pair, which is why the fade is shown here too.
        if (!isLeftAlreadyChoose) {
            leftChooseImg.setImageResource(zodiacCompatItem.getZodiac().getIconRes());
            leftChooseImg.setTag(R.id.is_left_already_choose, true);
            leftChooseImg.setTag(R.id.love_compat_zodiac_data, zodiacCompatItem.getZodiac());
            chooseLabel.setText(R.string.c_);
            leftChooseImg.setBackgroundResource(R.mipmap.dg);
            if (isRightAlreadyChoose) {
                fadeImg.showFade();
            }

            if (firstLeftPick) {
                zkjaEeH.JbrAFRk();
                firstLeftPick = false;
            }
        } else {
            if (!isRightAlreadyChoose) {
                rightChooseImg.setImageResource(zodiacCompatItem.getZodiac().getIconRes());
                rightChooseImg.setTag(R.id.is_right_already_choose, true);
                rightChooseImg.setTag(R.id.love_compat_zodiac_data, zodiacCompatItem.getZodiac());
                chooseLabel.setText("");
                rightChooseImg.setBackgroundResource(R.mipmap.dg);
                fadeImg.showFade();
            }
        }
        // Marks the tapped grid item and pushes it back at its position, so only that cell
        // redraws.
        zodiacCompatItem.setSelected(true);
        chooseAdapter.setData(position, zodiacCompatItem);

        // The flags are read again after the update so the buttons match the new state: both slots
        // filled enables submit and choose-again, and anything else disables them.
        isLeftAlreadyChoose = (boolean) leftChooseImg.getTag(R.id.is_left_already_choose);
        isRightAlreadyChoose = (boolean) rightChooseImg.getTag(R.id.is_right_already_choose);

        if (isLeftAlreadyChoose && isRightAlreadyChoose) {
            submitBtn.setEnabled(true);
            chooseAgainText.setEnabled(true);
        } else {
            submitBtn.setEnabled(false);
            chooseAgainText.setEnabled(false);
        }

        // Each hint shows only while its slot is empty. For example, after the first left pick the
        // left hint hides and the right one appears.
        leftAnimView.setVisibility((boolean) leftChooseImg.getTag(R.id.is_left_already_choose) ? View.INVISIBLE : View.VISIBLE);
        rightAnimView.setVisibility((boolean) rightChooseImg.getTag(R.id.is_right_already_choose) ? View.INVISIBLE : View.VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Either zodiac tag may be null if its slot has never been filled; each is used only
        // inside a branch whose boolean tag is true.
        List<ZodiacCompatItem> zodiacCompatItemList = chooseAdapter.getData();
        boolean isLeftAlreadyChoose = (boolean) leftChooseImg.getTag(R.id.is_left_already_choose);
        boolean isRightAlreadyChoose = (boolean) rightChooseImg.getTag(R.id.is_right_already_choose);
        ZodiacSign leftZodiac = (ZodiacSign) leftChooseImg.getTag(R.id.love_compat_zodiac_data);
        ZodiacSign rightZodiac = (ZodiacSign) rightChooseImg.getTag(R.id.love_compat_zodiac_data);

        switch (id) {
            case R.id.love_compat_left_choose_img:
                // Tapping an empty slot does nothing; tapping a filled one empties it, turns both
                // buttons off and restores the empty background.
                if (isLeftAlreadyChoose) {
                    leftChooseImg.setTag(R.id.is_left_already_choose, false);
                    chooseLabel.setText(R.string.cb);
                    submitBtn.setEnabled(false);
                    leftChooseImg.setImageResource(0);
                    chooseAgainText.setEnabled(false);
                    leftChooseImg.setBackgroundResource(R.mipmap.dh);
                    leftAnimView.setVisibility(View.VISIBLE);

                    // If the right slot is also empty, the hint returns to the left slot only,
                    // matching the start state.
                    if (!(boolean) leftChooseImg.getTag(R.id.is_left_already_choose)
                            && !(boolean) rightChooseImg.getTag(R.id.is_right_already_choose)) {
                        leftAnimView.setVisibility(View.VISIBLE);
                        rightAnimView.setVisibility(View.INVISIBLE);
                    }

                    ZodiacCompatItem tempItem;
                    // Grid items are matched by sign name, so every item with the left sign's name
                    // loses its highlight and is redrawn at its position.
                    for (int i = 0; i < zodiacCompatItemList.size(); i++) {
                        tempItem = zodiacCompatItemList.get(i);
                        if (TextUtils.equals(tempItem.getZodiac().getName(), leftZodiac.getName())) {
                            tempItem.clearSelected();
                            chooseAdapter.setData(i, tempItem);
                        }
                    }

                    fadeImg.resetLeftFade();

                    // This branch tests firstRightPick, the same flag as the right-slot branch, so
                    // zkjaEeH.lyRpxpJ runs on the first deselect of either slot.
                    if (firstRightPick) {
                        zkjaEeH.lyRpxpJ();
                        firstRightPick = false;
                    }
                }

                break;
            case R.id.love_compat_right_choose_img:
                if (isRightAlreadyChoose) {
                    rightChooseImg.setTag(R.id.is_right_already_choose, false);
                    // With the left slot still filled, the label goes to the prompt shown after a
                    // left pick; otherwise it goes to the empty-state prompt used on reset.
                    chooseLabel.setText(isLeftAlreadyChoose ? R.string.c_ : R.string.cb);
                    submitBtn.setEnabled(false);
                    rightChooseImg.setImageResource(0);
                    chooseAgainText.setEnabled(false);
                    rightChooseImg.setBackgroundResource(R.mipmap.dh);
                    rightAnimView.setVisibility(View.VISIBLE);

                    // If both slots are now empty, the hint moves back to the left slot and the
                    // right hint hides.
                    if (!(boolean) leftChooseImg.getTag(R.id.is_left_already_choose)
                            && !(boolean) rightChooseImg.getTag(R.id.is_right_already_choose)) {
                        leftAnimView.setVisibility(View.VISIBLE);
                        rightAnimView.setVisibility(View.INVISIBLE);
                    }

                    ZodiacCompatItem tempItem;
                    for (int i = 0; i < zodiacCompatItemList.size(); i++) {
                        tempItem = zodiacCompatItemList.get(i);
                        if (TextUtils.equals(tempItem.getZodiac().getName(), rightZodiac.getName())) {
                            tempItem.clearSelected();
                            chooseAdapter.setData(i, tempItem);
                        }
                    }

                    fadeImg.resetRightFade();

                    if (firstRightPick) {
                        zkjaEeH.lyRpxpJ();
                        firstRightPick = false;
                    }
                }

                break;
            case R.id.love_compat_choose_again_tv:
                // A user-driven reset, so forceReset is false and the zkjaEeH call at the end of
                // resetChoices runs.
                resetChoices(isLeftAlreadyChoose, isRightAlreadyChoose, false);
                break;

            case R.id.love_compat_submit_btn:
                // Debounces repeated taps before any animation starts.
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // A running heart animation blocks a second submit.
                if (heartSpreadLayout.isAnimating()) return;

                // Fades the heart layer from transparent to opaque over 800 ms;
                // SubmitAnimatorListener receives the animator's events with a reference to this
                // delegate.
                ObjectAnimator animator = ObjectAnimator.ofFloat(heartSpreadLayout, "alpha", 0, 1);
                animator.addListener(new SubmitAnimatorListener(this));
                animator.setDuration(800);
                animator.start();
                break;

            default:
                break;
        }
    }

    //重置选择
    @SuppressLint("SetTextI18n")
    private void resetChoices(boolean isLeftAlreadyChoose, boolean isRightAlreadyChoose, boolean forceReset) {
        // Resets only when both slots are filled. With one slot or none filled, the call does
        // nothing, and this also applies on the onFragmentResult path.
        if (!isLeftAlreadyChoose || !isRightAlreadyChoose) {
            return;
        }
        List<ZodiacCompatItem> zodiacCompatItemList = chooseAdapter.getData();
        for (ZodiacCompatItem i : zodiacCompatItemList) {
            i.clearSelected();
        }
        // Hands the same now-cleared list back to the adapter so the whole grid redraws without
        // highlights.
        chooseAdapter.setNewData(zodiacCompatItemList);

        // The love_compat_zodiac_data tags are left in place, since later reads are gated by these
        // boolean tags.
        leftChooseImg.setTag(R.id.is_left_already_choose, false);
        rightChooseImg.setTag(R.id.is_right_already_choose, false);

        leftChooseImg.setImageResource(0);
        rightChooseImg.setImageResource(0);

        leftChooseImg.setBackgroundResource(R.mipmap.dh);
        rightChooseImg.setBackgroundResource(R.mipmap.dh);

        chooseLabel.setText(R.string.cb);

        submitBtn.setEnabled(false);
        chooseAgainText.setEnabled(false);

        fadeImg.resetFade();

        leftAnimView.setVisibility(View.VISIBLE);
        rightAnimView.setVisibility(View.INVISIBLE);

        heartSpreadLayout.hideMarkText();
        heartSpreadLayout.setAlpha(0);

        // forceReset is true only from onFragmentResult, which therefore skips zkjaEeH.HtemIKA.
        if (!forceReset)
            zkjaEeH.HtemIKA();
    }

    @Override
    public final void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 2101 is the request code that goCompatibilityRateResultPage passes to startForResult,
        // and -1 is the platform's RESULT_OK value.
        if (requestCode == 2101) {
            if (resultCode == -1) {
                // data is read without a null check, so an OK result must carry a bundle.
                String operation = data.getString("operation");
                if (TextUtils.equals(operation, "choose_again")) {

                    // Re-arming both flags makes the first-pick and first-deselect calls fire
                    // again for the next round.
                    firstLeftPick = true;
                    firstRightPick = true;

                    resetChoices((boolean) leftChooseImg.getTag(R.id.is_left_already_choose), (boolean) rightChooseImg.getTag(R.id.is_right_already_choose), true);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer that onSupportVisible starts; the log text only labels the event.
        pageTimer.stop();
        AnalyticsLogger.logInfo(TAG, TAG + "=" + "onDestroy 提交页面停留时长=");
    }

    @Override
    public final void onSupportVisible() {
        super.onSupportVisible();
        zkjaEeH.HtrlBmz();
        // Starts the timer on the first show and resumes it after onSupportInvisible has paused
        // it.
        pageTimer.start();
        AnalyticsLogger.logInfo(TAG, TAG + "=" + "onSupportVisible 页面计时开始/恢复=");
    }

    @Override
    public final void onSupportInvisible() {
        super.onSupportInvisible();
        pageTimer.pause();
        AnalyticsLogger.logInfo(TAG, TAG + "=" + "onSupportInvisible 页面计时暂停=");
    }

    @Override
    public final boolean onBackPressed() {
        // onComplete makes the same zkjaEeH.GnzwxjS call, so both ways out of the page go through
        // it.
        zkjaEeH.GnzwxjS();
        return super.onBackPressed();
    }

    @Override
    public final void onComplete() {
        zkjaEeH.GnzwxjS();
        // Reached through CompletionCallback; it closes this page instead of returning to the
        // grid.
        finishPage();
    }

    // Hides the heart layer and opens the result page for the two chosen signs
    static void goCompatibilityRateResultPage(LoveCompatDelegate delegate) {
        zkjaEeH.gpEhsiU();
        // Clears the heart layer before leaving, so it is hidden when this page shows again.
        delegate.heartSpreadLayout.hideMarkText();
        delegate.heartSpreadLayout.setAlpha(0);
        // Both signs come from the slot tags, so both slots must be filled. The result returns to
        // onFragmentResult under request code 2101.
        delegate.startForResult(LoveCompatResultDelegate.newInstance((ZodiacSign) delegate.leftChooseImg.getTag(R.id.love_compat_zodiac_data),
                (ZodiacSign) delegate.rightChooseImg.getTag(R.id.love_compat_zodiac_data)), 2101);
    }
}
