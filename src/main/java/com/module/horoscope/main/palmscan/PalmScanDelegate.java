/*
 * Runs the palm camera scan screen: the camera and operate layouts, a guide video and a light
 * sensor that decides when the flash switch appears. A connectivity receiver is registered in
 * onCreate and removed in onDestroy. The light sensor is registered when the screen becomes
 * visible, camera permissions are granted and the guide flag is unset, or through stopAll once the
 * guide is dismissed; it is unregistered whenever the screen becomes invisible. Back and
 * completion either close the guide or leave the screen, and startFlashAnimation fades in a flash
 * overlay before PalmScanAnimatorListener receives the captured bitmap.
 */
package com.module.horoscope.main.palmscan;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.module.horoscope.ad.AdInfo;
import com.module.horoscope.camera.CameraLayout;
import com.module.horoscope.camera.OperateLayout;
import com.module.horoscope.dialog.MessageDialog;
import com.module.horoscope.main.palmscan.view.AnimationStopCallback;
import com.module.horoscope.main.palmscan.view.PalmCameraLayout;
import com.module.horoscope.main.palmscan.view.PalmFlashSwitchLayout;
import com.module.horoscope.main.palmscan.view.PalmGuideVideoLayout;
import com.module.horoscope.widget.HandScanView;
import com.module.horoscope.widget.CompletionCallback;
import com.module.horoscope.widget.ToolbarLayout;
import com.otaliastudios.cameraview.Flash;
import com.ui.core.delegate.CoreDelegate;

import app.abtest.AbTestConfig;
import app.abtest.PageTimer;

import palm.horoscope.tarot.reading.R;

public class PalmScanDelegate extends CoreDelegate implements SensorEventListener, View.OnClickListener, AnimationStopCallback, CompletionCallback {

    private ToolbarLayout toolbarLayout;

    PalmCameraLayout cameraLayout;

    private OperateLayout operateLayout;

    private AppCompatTextView privacyText;

    private AppCompatImageView guideImage;

    private PalmGuideVideoLayout guideVideoLayout;

    PalmFlashSwitchLayout flashSwitchLayout;

    private PageTimer scanTracker = null;

    /**
     * Never assigned in this class; each use checks it for null first.
     */
    HandScanView handScanView;

    private SensorManager sensorManager;

    View flashView;

    /**
     * Null until startFlashAnimation runs; after that it holds the latest flash animator.
     */
    ObjectAnimator flashAnimator = null;

    /**
     * Holds the most recent tip dialog shown by showTipDialog.
     */
    MessageDialog permissionDialog;

    @Override
    public final Object getLayoutId() {
        return R.layout.bu;
    }

    /**
     * Created at construction so onCreate can register it right away.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered on the activity, so it must be unregistered in onDestroy or the activity
        // keeps holding this receiver.
        getProxyActivity().registerReceiver(connectivityReceiver, filter);
        sensorManager = (SensorManager) getProxyActivity().getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public final void bindViews(View view) {
        cameraLayout = view.findViewById(R.id.palm_scan_camera_layout);
        operateLayout = view.findViewById(R.id.palm_scan_operate_layout);
        toolbarLayout = view.findViewById(R.id.palm_scan_toolbar_layout);
        toolbarLayout.setTitle(R.string.ps);
        privacyText = view.findViewById(R.id.palm_scan_privacy_tv);
        privacyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        flashSwitchLayout = view.findViewById(R.id.palm_flash_switch_layout);
        // The flash switch controls the flash through this camera layout.
        flashSwitchLayout.setCameraLayout(cameraLayout);
        flashView = view.findViewById(R.id.palm_flash_view);
        guideImage = view.findViewById(R.id.palm_scan_guide_iv);
        guideVideoLayout = view.findViewById(R.id.palm_guide_video_layout);
    }

    @Override
    public final void initViews(@Nullable Bundle savedInstanceState, View view) {
        guideVideoLayout.setOnStartClickListener(this);

        AbTestConfig.getInstance().prepare();

        toolbarLayout.setOnBackClickListener(this);
        guideImage.setOnClickListener(this);
        privacyText.setOnClickListener(this);
        scanTracker = android.arch.lifecycle.zkjaEeH.OBvUfqP("palm scan");
        guideVideoLayout.showGuide();
        cameraLayout.setOnCameraLayoutListener(new HandScanCameraCallback(this));
        CameraLayout layout = cameraLayout;
        // The activity field is set before initialize, which runs after the operate layout is
        // attached.
        layout.activity = getProxyActivity();
        layout.setOperateLayout(operateLayout)
                .initialize();
        // Both side buttons of the operate layout are hidden on this screen.
        cameraLayout.hideLeftOperate();
        cameraLayout.hideRightOperate();
    }

    @Override
    public final void onSupportVisible() {
        super.onSupportVisible();
        android.arch.lifecycle.zkjaEeH.hgssyWJ();
        operateLayout.startAnimation();
        scanTracker.start();
        guideVideoLayout.resumeGuide();

        // Only when the guide flag is unset and permissions are granted is the preview image
        // cleared, pausePermission called and the light sensor started; otherwise this waits for
        // the guide to close and stopAll.
        if (!PalmScanPlaceholder.placeholder.getGuideShown()) {
            if (PalmCameraLayout.hasPermissions()) {
                cameraLayout.getPreviewIv().setImageResource(0);
                cameraLayout.pausePermission();
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT), SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    @Override
    public final void onSupportInvisible() {
        super.onSupportInvisible();
        // Everything started on becoming visible is undone here: animation, timer, camera, sensor
        // and guide.
        operateLayout.stopAnimation();
        scanTracker.pause();
        cameraLayout.closeCamera();
        sensorManager.unregisterListener(this);
        guideVideoLayout.hideGuide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        operateLayout.stopAnimation();
        scanTracker.stop();
        // A scan still running is stopped before the camera is destroyed.
        if (handScanView != null && handScanView.isScanning()) {
            handScanView.stopScan();
        }
        cameraLayout.destroyCamera();
        getProxyActivity().unregisterReceiver(connectivityReceiver);
        guideVideoLayout.pauseGuide();
    }

    @Override
    public final boolean onBackPressed() {
        // Back is always consumed; updateScanState decides whether the screen actually closes.
        updateScanState();
        return true;
    }

    private void updateScanState() {
        android.arch.lifecycle.zkjaEeH.cPqNJVj();
        // With the guide visible and the flag set, back does nothing; with the guide visible and
        // the flag unset, the guide animates out and stopAll starts the camera and sensor; only
        // with the guide hidden does the screen pop.
        if (guideVideoLayout.getVisibility() == View.VISIBLE && PalmScanPlaceholder.placeholder.getGuideShown()) {
            return;
        }
        if (guideVideoLayout.getVisibility() == View.VISIBLE && !PalmScanPlaceholder.placeholder.getGuideShown()) {
            guideVideoLayout.animateOut();
            stopAll();
            return;
        }
        pop();
        android.arch.lifecycle.zkjaEeH.MMqIfDd(getProxyActivity(), "palm scan");
    }

    @Override
    public final void onComplete() {
        updateScanState();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.palm_scan_guide_iv:
                android.arch.lifecycle.zkjaEeH.AtDHDoL();
                guideVideoLayout.animateIn();
                break;
            case R.id.palm_scan_privacy_tv:
                // The privacy link is ignored while a scan is running.
                if (handScanView != null && handScanView.isScanning()) {
                    return;
                }
                android.arch.lifecycle.zkjaEeH.sGDElNl();
                AdInfo.openWebsite(getProxyActivity());
                break;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            float cur = event.values[0];
            // For TYPE_LIGHT, values[0] is in lux: a reading of 5 shows the flash switch, while 50
            // hides it; while the switch's tag is Flash.TORCH, neither branch changes its
            // visibility.
            if (cur < 10 && flashSwitchLayout.getTag() != Flash.TORCH) {
                flashSwitchLayout.show();
            } else if (flashSwitchLayout.getTag() != Flash.TORCH) {
                flashSwitchLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public final void stopAll() {
        cameraLayout.pausePermission();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT), SensorManager.SENSOR_DELAY_NORMAL);
    }

    static void showTipDialog(PalmScanDelegate delegate) {
        // A tip is only shown while the fragment is attached, since it needs the activity.
        if (delegate.isAdded()) {
            MessageDialog dialog = new MessageDialog(delegate.getProxyActivity());
            // Negative button 0 leaves only the positive button; SettingsDialogListener also gets
            // the dialog itself.
            dialog.setTitleText(R.string.de).setMessageText(R.string.h7).setNegativeButton(0).setPositiveButton(R.string.el).setBackPressEnabled(true).configureCancelable()
                    .setCallback(new SettingsDialogListener(delegate, dialog)).show();
            delegate.permissionDialog = dialog;
            android.arch.lifecycle.zkjaEeH.MOFsiZq();
        }
    }

    // Fades the flash overlay in before handing the captured bitmap on.
    static void startFlashAnimation(PalmScanDelegate delegate, Bitmap bitmap) {
        // The overlay fades linearly from alpha 0 to 1 over 300 ms, and the listener gets the
        // bitmap that goes with the animation.
        delegate.flashAnimator = ObjectAnimator.ofFloat(delegate.flashView, "alpha", new float[]{0, 1});
        delegate.flashAnimator.addListener(new PalmScanAnimatorListener(delegate, bitmap));
        delegate.flashAnimator.setInterpolator(new LinearInterpolator());
        delegate.flashAnimator.setDuration(300);
        delegate.flashAnimator.start();
    }
}
