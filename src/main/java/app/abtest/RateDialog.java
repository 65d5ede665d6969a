/*
 * A star-rating dialog. Once its content is ready, it binds its views, sends star picks back to
 * itself and sets the contract and close click listeners. A five-star pick runs the reward step,
 * hides the button row and posts a review task one second later; any other pick shows the close
 * button and button row and hides the rate button. While attached, a guide hand bobs until a star
 * is picked or the dialog detaches. Static helpers give the click listeners access to private
 * state.
 */
package app.abtest;

import kotlin.jvm.internal.Intrinsics;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.horoscope.dialog.MessageDialog;
import com.module.horoscope.main.router.LogicalAbBean;
import com.module.horoscope.rate.GpRatingStore;
import com.module.horoscope.util.AppUtils;
import com.module.horoscope.widget.StarRatingCallback;
import com.module.horoscope.widget.StarViewLayout;
import com.module.rate.RateBean;

import org.greenrobot.eventbus.EventBus;

import palm.horoscope.tarot.reading.R;

public final class RateDialog extends MessageDialog implements StarRatingCallback {
    /**
     * Assigned in onContentReady from the shared RateManager; any read before then throws through
     * the Intrinsics check.
     */
    private RateManager rateManager;
    private StarViewLayout starLayout;
    private TextView titleView;
    private ImageView closeView;
    private View bottomBtnLayout;
    private TextView contractBtn;
    private TextView rateBtn;
    /**
     * Created on attach, so it can be null before then; every use checks for null.
     */
    private ObjectAnimator handAnimator;
    /**
     * Where the dialog was opened from. show replaces it, and the reward step and the close
     * listener read it.
     */
    private String place;
    private final String storeCode;
    private final String successValue;
    private AppCompatImageView handView;

    /**
     * Starts with an empty place; show(String) can set one later.
     */
    public RateDialog(Activity activity) {
        this(activity, "");
    }

    public RateDialog(Activity activity, String place) {
        super(activity, R.layout.d6);
        // Both arguments must be non-null, or Intrinsics throws before place is stored.
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(place, "place");
        this.place = place;
        this.storeCode = "gp";
        this.successValue = "ok";
    }

    public final RateDialog setConfig(RateBean config) {
        return this;
    }

    /** Shows the dialog for the place that asks for the rating. */
    public final void show(String from) {
        // The place is stored before logging and showing, so anything that reads it during the
        // show sees the new value.
        this.place = from;
        GpRatingStore.logShow(from);
        show();
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();

        RateManager instance = RateManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "RateDataManager.getInstance()");
        this.rateManager = instance;

        RateManager rateManager = this.rateManager;
        // These null checks mirror Kotlin lateinit: reading an unset field throws
        // UninitializedPropertyAccessException naming the Kotlin property.
        if (rateManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rateDataManager");
        }
        // With status 1, a dismiss is recorded as soon as the content is built, before the user
        // does anything.
        if (rateManager.getStatus() == 1) {
            rateManager = this.rateManager;
            if (rateManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rateDataManager");
            }
            rateManager.recordDismiss();
        }
        // Each view lookup must succeed; a missing id makes the Intrinsics check throw rather than
        // leave a null field.
        View findViewById = findViewById(R.id.dialog_rate_title);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.dialog_rate_title)");
        this.titleView = (TextView) findViewById;
View findViewById2 = findViewById(R.id.dialog_rate_start_layout);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "findViewById(R.id.dialog_rate_start_layout)");
        this.starLayout = (StarViewLayout) findViewById2;
        StarViewLayout starViewLayout = this.starLayout;
        if (starViewLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStarLayout");
        }
        starViewLayout.setCallback(this);
        View findViewById3 = findViewById(R.id.dialog_rate_close);
        Intrinsics.checkExpressionValueIsNotNull(findViewById3, "findViewById(R.id.dialog_rate_close)");
        this.closeView = (ImageView) findViewById3;
        findViewById2 = findViewById(R.id.dialog_btn_layout);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "findViewById(R.id.dialog_btn_layout)");
        this.bottomBtnLayout = findViewById2;
        findViewById2 = findViewById(R.id.dialog_contract_btn);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "findViewById(R.id.dialog_contract_btn)");
        this.contractBtn = (TextView) findViewById2;
        findViewById2 = findViewById(R.id.dialog_rate_btn);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "findViewById(R.id.dialog_rate_btn)");
        this.rateBtn = (TextView) findViewById2;
        findViewById2 = findViewById(R.id.dialog_rate_guide_hand);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "findViewById(R.id.dialog_rate_guide_hand)");
        this.handView = (AppCompatImageView) findViewById2;
        TextView textView = this.contractBtn;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContractBtn");
        }
        textView.setOnClickListener(new ContractClickListener(this));
        ImageView imageView = this.closeView;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCloseView");
        }
        // The close listener calls back into this dialog through the static helpers below.
        imageView.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void onStarSelected(int i) {
        // The first pick hides the guide hand and stops its animation; later picks find it hidden
        // and skip that step.
        applyStatusBar();
        // Only exactly 5 takes the reward path. For example, 4 shows the close button and the
        // button row and hides the rate button.
        if (i == 5) {
            rewardRating();
            View view = this.bottomBtnLayout;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBottomBtnLayout");
            }
            view.setVisibility(View.GONE);
            // A Handler made this way uses the current thread's looper; the review task receives
            // this dialog and the level 1000 ms later.
            new Handler().postDelayed(new ReviewDelayTask(this, i), 1000);
            return;
        }
        ImageView imageView = this.closeView;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCloseView");
        }
        imageView.setVisibility(View.VISIBLE);
        TextView textView = this.rateBtn;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRateBtn");
        }
        textView.setVisibility(View.GONE);
        View view2 = this.bottomBtnLayout;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBottomBtnLayout");
        }
        view2.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppCompatImageView appCompatImageView = this.handView;
        if (appCompatImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHandView");
        }
        // Shows the guide hand and starts it bobbing each time the dialog attaches.
        appCompatImageView.setVisibility(View.VISIBLE);
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // Both offsets come from dimension resources through pxToDp; with values 20 and 10, the
        // keyframes are -20, -10, -20.
        float pxToDp = com.amazon.utils.DensityUtils.pxToDp(context.getResources().getDimension(R.dimen.dp_20));
        context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        float pxToDp2 = com.amazon.utils.DensityUtils.pxToDp(context.getResources().getDimension(R.dimen.dp_10));
        AppCompatImageView appCompatImageView2 = this.handView;
        if (appCompatImageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHandView");
        }
        // Starting and ending on the same value lets each repeat join the last without a jump: the
        // hand dips from the higher point and comes back.
        this.handAnimator = ObjectAnimator.ofFloat(appCompatImageView2, "translationY", new float[]{-pxToDp, -pxToDp2, -pxToDp});
        ObjectAnimator objectAnimator = this.handAnimator;
        if (objectAnimator != null) {
            // -1 is ValueAnimator.INFINITE, so the hand keeps moving until cancelled.
            objectAnimator.setRepeatCount(-1);
        }
        objectAnimator = this.handAnimator;
        if (objectAnimator != null) {
            objectAnimator.setDuration((long) 1000);
        }
        objectAnimator = this.handAnimator;
        if (objectAnimator != null) {
            objectAnimator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the hand on detach; the step acts only if the hand is still shown.
        applyStatusBar();
    }

    /**
     * Hides the guide hand and cancels its animator only while the hand is shown, so a second call
     * does nothing more.
     */
    private void applyStatusBar() {
        AppCompatImageView appCompatImageView = this.handView;
        if (appCompatImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHandView");
        }
        if (appCompatImageView.isShown()) {
            appCompatImageView = this.handView;
            if (appCompatImageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mHandView");
            }
            appCompatImageView.setVisibility(View.GONE);
            ObjectAnimator objectAnimator = this.handAnimator;
            if (objectAnimator != null) {
                objectAnimator.cancel();
            }
        }
    }

    /**
     * Acts only while the reward state is 0: it marks the user as rated, then posts an AdInfo for
     * this place with -1 on the default EventBus.
     */
    private void rewardRating() {
        RateManager rateManager = this.rateManager;
        if (rateManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rateDataManager");
        }
        if (rateManager.getRewardState() == 0) {
            UserDataManger userDataManager = UserDataManger.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(userDataManager, "UserDataManger.getInstance()");
            userDataManager.setRated(true);
            com.module.horoscope.ad.AdInfo adInfo = new com.module.horoscope.ad.AdInfo(this.place, -1);
            EventBus.getDefault().post(adInfo);
        }
    }

    /**
     * Dismisses first, then records the dismiss. Throws if the content was never built, since
     * rateManager stays unset until then.
     */
    public static final void dismissAndRecord(RateDialog rateDialog) {
        rateDialog.dismiss();
        RateManager rateManager = rateDialog.rateManager;
        if (rateManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rateDataManager");
        }
        rateManager.recordDismiss();
    }

    /**
     * Opens the store page, opens it again from the activity when getMobilitySwitch returns 1,
     * then marks the review as successful.
     */
    public static final void openMarket(RateDialog rateDialog) {
        AppUtils.openStore(rateDialog.activity);
        LogicalAbBean bean = LogicalAbBean.loadFromConfig();
        Intrinsics.checkExpressionValueIsNotNull(bean, "LogicalAbBean.loadFromConfig()");
        if (bean.getMobilitySwitch() == 1) {
            AppUtils.openStoreFromActivity(rateDialog.activity);
        }
        GpRatingStore.getInstance().markReviewsSuccess();
    }

    /**
     * Exposes the private reward step to the click listeners.
     */
    public static final void submitRating(RateDialog rateDialog) {
        rateDialog.rewardRating();
    }

    /**
     * Throws if called before onContentReady has set the manager.
     */
    public static final RateManager getRateManager(RateDialog rateDialog) {
        RateManager rateManager = rateDialog.rateManager;
        if (rateManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rateDataManager");
        }
        return rateManager;
    }

    /**
     * May return an empty place when the one-argument constructor was used and show(String) was
     * never called.
     */
    public static final String getPlace(RateDialog dialog) {
        return dialog.place;
    }

    /**
     * Throws if read before onContentReady has bound the star layout.
     */
    public static final StarViewLayout getStarLayout(RateDialog dialog) {
        StarViewLayout starViewLayout = dialog.starLayout;
        if (starViewLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStarLayout");
        }
        return starViewLayout;
    }
}
