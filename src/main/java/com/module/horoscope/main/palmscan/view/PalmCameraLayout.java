/*
 * Adapts the camera layout for palm scanning. It supplies the left and right operate icons with
 * their actions, the value returned as the layout resource id, and an inflated hand scan view as
 * the permission view. It hides the left operate icon when permission handling pauses and exposes
 * methods to hide either icon.
 */
package com.module.horoscope.main.palmscan.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.android.lib.soha.R;
import com.module.horoscope.camera.CameraControl;
import com.module.horoscope.camera.CameraFacing;
import com.module.horoscope.camera.CameraLayout;
import com.module.horoscope.widget.HandScanView;

public class PalmCameraLayout extends CameraLayout {
    public PalmCameraLayout(@NonNull Context context) {
        super(context);
    }

    public PalmCameraLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PalmCameraLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PalmCameraLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Here R is the imported class from com.android.lib.soha, not the app resource class, so app
     * resources need the fully qualified name.
     */
    @Override
    public final R getLeftIconRes() {
        return new R(palm.horoscope.tarot.reading.R.mipmap.bh, CameraControl.HAND_ORIENTATION);
    }

    @Override
    public final R getRightIconRes() {
        return new R(palm.horoscope.tarot.reading.R.mipmap.c7, CameraControl.FLASH);
    }

    @Override
    public final int getLayoutResId() {
        return CameraFacing.BACK;
    }

    @Override
    public final View getPermissionView() {
        // With a null parent, the root's XML layout params are not applied; the cast throws if the
        // inflated root is not a HandScanView.
        HandScanView handScanView = (HandScanView) View.inflate(activity, palm.horoscope.tarot.reading.R.layout.f3, null);
        return handScanView;
    }

    @Override
    public final void pausePermission() {
        super.pausePermission();
        hideLeftOperate();
    }

    public final void hideLeftOperate(){
        // Relies on the base class's operateLayout already containing the icon; if findViewById
        // returns null, this line throws.
        this.operateLayout.findViewById(palm.horoscope.tarot.reading.R.id.operate_left_iv).setVisibility(GONE);
    }

    public final void hideRightOperate() {
        this.operateLayout.findViewById(palm.horoscope.tarot.reading.R.id.operate_right_iv).setVisibility(GONE);
    }
}
