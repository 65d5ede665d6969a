/*
 * Camera layout for the face photo screen. It fills in the values the CameraLayout base class asks
 * for: left and right control icons, the value from getLayoutResId, and the view shown for the
 * permission prompt.
 */
package com.module.horoscope.main.face;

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

public class FaceCameraLayout extends CameraLayout {

    public FaceCameraLayout(@NonNull Context context) {
        super(context);
    }

    public FaceCameraLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceCameraLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FaceCameraLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The left control pairs mipmap b5 with CameraControl.FACING, packed into the R type from
     * com.android.lib.soha.
     */
    @Override
    public final R getLeftIconRes() {
        return new R(palm.horoscope.tarot.reading.R.mipmap.b5, CameraControl.FACING);
    }

    /**
     * The right control pairs mipmap cl with CameraControl.GALLERY, so the two sides carry
     * different control actions.
     */
    @Override
    public final R getRightIconRes() {
        return new R(palm.horoscope.tarot.reading.R.mipmap.cl, CameraControl.GALLERY);
    }

    /**
     * Returns CameraFacing.FRONT as the value for this base-class hook.
     */
    @Override
    public final int getLayoutResId() {
        return CameraFacing.FRONT;
    }

    /**
     * Inflates layout df against the base class's activity with no parent, and returns a new view
     * on each call.
     */
    @Override
    public final View getPermissionView() {
        return View.inflate(activity, palm.horoscope.tarot.reading.R.layout.df, null);
    }
}
