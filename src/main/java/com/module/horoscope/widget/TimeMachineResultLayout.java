/*
 * Shows face-merge results for the age and gender keys inside a MultiStateView. The code uses its
 * pages as 0 for the result image, 1 for the video or pay unlock page, 2 for retry and 3 for
 * loading. Each constructor registers the view with the PayController singleton, which reports
 * readiness, purchases and errors back through PayListener. Callers chain the setters, then call
 * setOriginalBitmap to blur the original photo into each page's background and wire up its
 * buttons. showAgeResult shows a cached bitmap for a key, or else falls back to a merge or to the
 * unlock page, and release frees the pay and merge resources.
 */
package com.module.horoscope.widget;

import android.app.Activity;
import android.arch.lifecycle.zkjaEeH;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.HtrlBmz;
import com.module.horoscope.main.face.ChooseEthnicityDelegate;
import com.module.horoscope.main.face.FaceBitmapCache;
import com.module.horoscope.main.face.FaceMergeRequest;
import com.module.horoscope.main.face.TemplateData;
import com.module.horoscope.main.face.TimeMachineDelegate;
import com.module.horoscope.main.router.LogicalAbBean;
import com.module.horoscope.sbu.SbuItem;
import com.module.horoscope.sbu.SbuUtils2;
import com.module.horoscope.sbu.view.SbuVideoLayout;
import com.module.horoscope.util.ClickUtils;

import java.util.HashMap;

import app.abtest.AppContextHolder;
import app.abtest.BackgroundTasks;
import app.abtest.AbstractStepCallback;
import app.abtest.BlurHelper;
import app.abtest.BlurOptions;
import app.abtest.OnModeClickListener;
import app.abtest.PalmViewTracker;
import app.abtest.PayController;
import app.abtest.PayListener;
import app.abtest.SyncConfig;

import palm.horoscope.tarot.reading.R;

/**
 * 时光机结果页面
 */
public class TimeMachineResultLayout extends FrameLayout implements PayListener {

    /**
     * Callers check getView(n) for null before using the page it returns.
     */
    private MultiStateView stateView;

    //结果图片
    private AppCompatImageView resultImageView;
    //保存结果区域
    LinearLayoutCompat saveLayout;
    private LottieAnimationView saveAnimView;
    /**
     * This button is supplied from outside through setResultButton. showAgeResult enables and
     * shows it only when a cached bitmap exists for the chosen key.
     */
    AppCompatTextView resultButton;
    //功能的入口
    OnModeClickListener modeClickListener = null;
    //Activity
    Activity activity = null;
    //代理
    TimeMachineDelegate delegate = null;
    //拼图请求
    private FaceMergeRequest faceMergeRequest = null;
    //各个key对应的模板
    private HashMap<String, TemplateData> ageResultMap = null;
    //60岁的结果图片
    Bitmap result60Bitmap = null;
    //100岁的结果图片
    Bitmap result100Bitmap = null;
    //性别转换的结果图片
    Bitmap genderSwitchBitmap = null;
    //当前年龄key
    private String currentAgeKey;

    /**
     * The pay item for key "Y" from ClickUtils, loaded in initPayment and loaded again in
     * onPayInit.
     */
    private SbuItem sbuItem = null;

    TextCallback resultListener = null;
    AbstractStepCallback switchCallback = null;
    private androidx.versionedparcelable.BrTPDEK lifecycleOwner;

    /**
     * Sets how purchase results and unlock-page reports are labelled. While the key is AGE_NOW,
     * purchase results are ignored.
     */
    public void setCurrentAgeKey(String currentAgeKey) {
        this.currentAgeKey = currentAgeKey;
    }

    @Override
    public final void onPayInit() {
        // Reloads the "Y" item before the pay text is built from it.
        sbuItem = ClickUtils.getSbuItem("Y");
        // PayController answers at once when the constructor registers, before inflation ends.
        View view = stateView == null ? null : stateView.getView(1);
        if (view == null) return;
        // The SbuVideoLayout inside page 1 builds its pay text from sbuItem.
        SbuVideoLayout layout = view.findViewById(R.id.time_machine_video_layout);
        layout.setupPayText(sbuItem);
    }

    @Override
    public final void onPurchaseResult(HtrlBmz result) {
        if (TextUtils.equals(currentAgeKey, "AGE_NOW"))
            return;
        // Reports "gender switch" for GENDER_SWITCH and "face" for every other key, together with
        // two values read from the result.
        zkjaEeH.MMqIfDd(TextUtils.equals(currentAgeKey, "GENDER_SWITCH") ? "gender switch" : "face", result.twxjNVS(), result.MMqIfDd());
        // Then opens the ethnicity chooser for delegate.switchType, asking for a result with
        // request code 1206. delegate must already be set, or this throws.
        delegate.startForResult(ChooseEthnicityDelegate.newInstance(delegate.switchType).setNeedResult(true), 1206);
    }

    @Override
    public final void onPayError(String message, int viewType) {
        // Errors are always reported under "face", whatever the current key is.
        zkjaEeH.MMqIfDd("face", message, viewType);
    }

    public final TimeMachineResultLayout setSwitchCallback(AbstractStepCallback callback) {
        this.switchCallback = callback;
        return this;
    }

    public final TimeMachineResultLayout setTextCallback(TextCallback listener) {
        this.resultListener = listener;
        return this;
    }

    /**
     * 设置功能入口点击事件
     *
     * @param listener 回调
     */
    public final TimeMachineResultLayout setModeClickListener(OnModeClickListener listener) {
        modeClickListener = listener;
        return this;
    }

    public TimeMachineResultLayout(@NonNull Context context) {
        this(context, null);
    }

    public TimeMachineResultLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeMachineResultLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPayment();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TimeMachineResultLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPayment();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        stateView = findViewById(R.id.time_machine_state_view);
        resultImageView = findViewById(R.id.time_machine_result_img);
        saveLayout = findViewById(R.id.time_machine_save_layout);
        saveAnimView = findViewById(R.id.time_machine_save_anim_view);
        saveAnimView.setSpeed(2);
        saveAnimView.setRepeatCount(0);
        saveAnimView.useHardwareAcceleration();
    }

    private void initPayment() {
        // The listener is added before init is called, so this view is already registered when
        // init produces its replies.
        PayController.getInstance().addPayListener(this);
        PayController.getInstance().init();
        sbuItem = ClickUtils.getSbuItem("Y");
    }

    public final TimeMachineResultLayout setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public final TimeMachineResultLayout setDelegate(TimeMachineDelegate delegate) {
        this.delegate = delegate;
        return this;
    }

    public final TimeMachineResultLayout setAgeResultMap(HashMap<String, TemplateData> ageResultMap) {
        this.ageResultMap = ageResultMap;
        return this;
    }

    public final TimeMachineResultLayout setResultButton(AppCompatTextView resultButton) {
        this.resultButton = resultButton;
        return this;
    }

    public final TimeMachineResultLayout setLifecycleOwner(androidx.versionedparcelable.BrTPDEK lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        return this;
    }

    /**
     * 获取60岁的结果图片
     */
    public Bitmap get60YearResultBitmap() {
        return result60Bitmap;
    }

    /**
     * 获取100岁的结果图片
     */
    public Bitmap get100YearResultBitmap() {
        return result100Bitmap;
    }

    /**
     * 获取性别转换的结果图片
     */
    public Bitmap getGenderSwitchResultBitmap() {
        return genderSwitchBitmap;
    }

    /**
     * 用原图模糊后作为各状态页面的背景，并设置点击事件
     */
    public final void setOriginalBitmap(Bitmap original) {
        // A null image leaves all backgrounds unchanged. The switch callback must already be set, or
        // this throws.
        if (original == null) return;
        if (switchCallback == null) {
            throw new NullPointerException("必须设置SwitchCallback");
        }

        // Page 3, the loading page, gets only the blurred background.
        View loadingView = stateView.getView(3);
        if (loadingView != null){
            AppCompatImageView bgImageView = loadingView.findViewById(R.id.time_machine_loading_bg_iv);
            applyBlur(original, bgImageView);
        }

        // Page 1 gets the blur and a click listener on its get-result button. This resultButton is
        // the button inside that page, not the field set by setResultButton.
        View videoView = stateView.getView(1);
        if (videoView != null){
            AppCompatButton resultButton = videoView.findViewById(R.id.time_machine_get_result_btn);
            AppCompatImageView videoImageView = videoView.findViewById(R.id.time_machine_sbu_bg_iv);
            applyBlur(original, videoImageView);
            resultButton.setOnClickListener(new GetResultClickListener(this));
        }

        // Page 2 gets the blur, and its whole retry layout becomes clickable through
        // AdVideoClickListener.
        View errorView = stateView.getView(2);
        if (errorView != null){
            AppCompatImageView bgImageView = errorView.findViewById(R.id.time_machine_ad_video_bg_iv);
            RelativeLayout retryLayout = errorView.findViewById(R.id.time_machine_ad_video_layout);
            applyBlur(original, bgImageView);
            retryLayout.setOnClickListener(new AdVideoClickListener(this));
        }
    }

    /**
     * Blurs with radius 60 at the original's full size; for example, a 720x960 photo gives options
     * of 720 by 960. Any Throwable, even an Error, is only printed, and the image view is left as
     * it was.
     */
    private static void applyBlur(Bitmap original, AppCompatImageView imageView) {
        BlurOptions options = new BlurOptions();
        options.radius = 60;
        options.width = original.getWidth();
        options.height = original.getHeight();
        try {
            Bitmap result = BlurHelper.blur(AppContextHolder.getContext(), original, options);
            imageView.setImageBitmap(result);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showLoading(){
        stateView.setViewState(3);
    }

    /**
     * 显示视频解锁页面
     */
    public final void showResultVideo() {
        // Switches to page 1 first, then looks the page up. It preloads an ad of type "face" using
        // the activity and lifecycle owner from the setters, which are null if those setters were
        // never called.
        stateView.setViewState(1);

        View view = stateView.getView(1);
        if (view == null) return;
        SbuVideoLayout videoLayout = view.findViewById(R.id.time_machine_video_layout);
        videoLayout.setActivity(activity).setType("face").setLifecycleOwner(lifecycleOwner).preloadAd();
        //结果按钮
        AppCompatButton resultButton = view.findViewById(R.id.time_machine_get_result_btn);
        SbuUtils2.getSbuVisibility();
        // The video layout is hidden but keeps its space, and the get-result button inside page 1
        // is shown in its place.
        videoLayout.setVisibility(View.INVISIBLE);
        resultButton.setVisibility(View.VISIBLE);
        // When the config's logical choice is 1, reports "gender" for GENDER_SWITCH and "face" for
        // any other key.
        if (LogicalAbBean.loadFromConfig().getLogicalChoice() == 1 && resultButton.getVisibility() == View.VISIBLE) {
            zkjaEeH.MOFsiZq(TextUtils.equals(currentAgeKey, "GENDER_SWITCH") ? "gender" : "face");
        }
    }

    /**
     * @param bitmap 要显示到界面的图片
     */
    public void setResultBitmap(Bitmap bitmap) {
        resultImageView.setImageBitmap(bitmap);
        // Switches to page 0 only when another page is showing, so a result that is already shown
        // just swaps its image.
        int state = getViewState();
        if (state != 0) {
            stateView.setViewState(0);
        }
    }

    /**
     * 显示用户选择的某个年纪的图片
     */
    public final void showAgeResult(String key) {
        // The external button starts hidden and disabled. It is turned back on only when a cached
        // bitmap exists for the key, and keys outside the three cases leave it hidden.
        resultButton.setEnabled(false);
        resultButton.setVisibility(GONE);
        switch (key) {
            case "AGE_60_YEAR_OLD":
                if (get60YearResultBitmap() != null) {
                    setResultBitmap(get60YearResultBitmap());
                    resultButton.setEnabled(true);
                    resultButton.setVisibility(VISIBLE);
                } else {
                    // With no cached 60-year image, setViewState chooses between a merge and the
                    // unlock page; the two cases below work the same way.
                    setViewState(key);
                }
                break;
            case "AGE_100_YEAR_OLD":
                if (get100YearResultBitmap() != null) {
                    setResultBitmap(get100YearResultBitmap());
                    resultButton.setEnabled(true);
                    resultButton.setVisibility(VISIBLE);
                } else {
                    setViewState(key);
                }
                break;
            case "GENDER_SWITCH":
                if (getGenderSwitchResultBitmap() != null) {
                    setResultBitmap(getGenderSwitchResultBitmap());
                    resultButton.setEnabled(true);
                    resultButton.setVisibility(VISIBLE);
                } else {
                    setViewState(key);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取当前View显示的状态
     */
    public int getViewState() {
        return stateView.getViewState();
    }

    /**
     * 根据付费和拼图的状态显示合图或视频解锁页面
     */
    public void setViewState(String key) {
        // Subscribers always get a merge. Other users see the unlock page while the delegate lacks
        // oldAgeMap or faceTemplateKey, and get a merge otherwise. For them, delegate must be set
        // or this throws.
        if (PalmViewTracker.getInstance().isSubscribed()) {
            showAgeFace(key);
        } else {
            if (delegate.oldAgeMap == null || TextUtils.isEmpty(delegate.faceTemplateKey)) {
                //根据拼图的状态判断是否直接显示视频
                showResultVideo();
            } else {
                showAgeFace(key);
            }
        }
    }

    /**
     * 显示用户选择的某个年纪并之间合图
     */
    public final void showAgeFace(String key) {
        // Does nothing when the age map or the result listener is missing, or when the map has no
        // template for the key.
        if (ageResultMap == null) return;
        if (resultListener == null) return;
        // The request is created once, with trigger type "gender" or "age" taken from the first
        // key it sees. Later keys reuse the same request and keep that type.
        if (faceMergeRequest == null) {
            String triggerType = TextUtils.equals(key, "GENDER_SWITCH") ? "gender" : "age";
            faceMergeRequest = new FaceMergeRequest(getContext(), triggerType);
        }

        TemplateData data = ageResultMap.get(key);
        if (data == null) return;
        // Merges the cached original photo with the key's template. ResultLayoutCallback receives
        // the outcome together with the key.
        faceMergeRequest.setMergeRequestListener(new ResultLayoutCallback(this, key))
                .requestMerge(FaceBitmapCache.getInstance().getOriginalBitmap(), data);
    }

    /**
     * 保存结果
     */
    public final void saveResult(String key, Bitmap bitmap, ViewCallback callback) {
        String fileName;
        switch (key) {
            // AGE_NOW saves the bitmap the caller passed in. The other keys ignore it and save
            // their own cached result, or show the R.string.m7 toast when none exists.
            case "AGE_NOW":
                fileName = "original.jpg";
                saveBitmap(bitmap, fileName);
                break;
            case "AGE_60_YEAR_OLD":
                fileName = "60_year_old.jpg";
                if (get60YearResultBitmap() == null) {
                    SyncConfig.showToast(AppContextHolder.getContext(), R.string.m7);
                } else {
                    bitmap = get60YearResultBitmap();
                    saveBitmap(bitmap, fileName);
                }
                break;
            case "AGE_100_YEAR_OLD":
                fileName = "100_year_old.jpg";
                if (get100YearResultBitmap() == null) {
                    SyncConfig.showToast(AppContextHolder.getContext(), R.string.m7);
                } else {
                    bitmap = get100YearResultBitmap();
                    saveBitmap(bitmap, fileName);
                }
                break;
            case "GENDER_SWITCH":
                fileName = "gender_switch.jpg";
                if (getGenderSwitchResultBitmap() == null) {
                    SyncConfig.showToast(AppContextHolder.getContext(), R.string.m7);
                } else {
                    bitmap = getGenderSwitchResultBitmap();
                    saveBitmap(bitmap, fileName);
                }
                break;
            // Unknown keys save nothing, but the animation and the callback below still run.
            default:
                break;
        }

        //显示保存的动画
        saveLayout.setVisibility(VISIBLE);
        // The animation plays and DelayedAction runs 500 ms later whether or not a file was
        // written. new Handler() binds to the calling thread's Looper, so this must be called from
        // a Looper thread such as the UI thread.
        saveAnimView.playAnimation();
        //执行回调
        new Handler().postDelayed(new DelayedAction(this, key, callback), 500);
    }

    /**
     * 保存结果
     */
    private void saveBitmap(Bitmap bitmap, String fileName) {
        // The write runs off the calling thread through BackgroundTasks, and saveResult does not
        // wait for it to finish.
        BackgroundTasks.execute(new BitmapSaveTask(this, bitmap, fileName));
    }

    /**
     * 释放资源
     */
    public final void release() {
        // Releases the shared PayController, then the merge request if one was created. It also
        // clears both listeners, so later showAgeFace calls do nothing.
        PayController.getInstance().release();
        if (faceMergeRequest != null) {
            faceMergeRequest.release();
        }
        resultListener = null;
        modeClickListener = null;
    }
}
