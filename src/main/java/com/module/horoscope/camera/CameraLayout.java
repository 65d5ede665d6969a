/*
 * Abstract camera screen that ties a CameraView, a permission overlay, animation and mask layers,
 * and an OperateLayout control bar together. onFinishInflate binds the child views and registers
 * CameraEventListener; the host then sets activity, the OperateLayout and any CameraLayoutListener
 * before initialize builds the permission helper and configures the camera. Bar clicks arrive
 * through PalmScanOperateListener and are handled here or passed to CameraController, with each
 * change reported to the listener. Permission results come back through PermissionRequestCallback,
 * which opens the camera or switches to the warning state.
 */
package com.module.horoscope.camera;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.module.horoscope.gallery.controller.GalleryActivity;
import com.module.horoscope.util.ClickUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Flash;

import permission.PalmScanListener;
import permission.PermissionCallback;
import app.abtest.PermissionRequest;

import palm.horoscope.tarot.reading.R;

public abstract class CameraLayout extends FrameLayout implements View.OnClickListener,
    PalmScanOperateListener {

    /**
     * Checked together by the static hasPermissions and handed together to PermissionRequest in
     * initialize.
     */
    private static final String[] requiredPermissions =
        new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Created in initialize, so closeCamera, destroyCamera, setFlashMode and the take button all
     * need initialize to have run first.
     */
    private CameraController cameraController;
    CameraView cameraView;
    private AppCompatImageView previewIv;
    RelativeLayout permissionLayout;
    private TextView permissionEnableButton;
    private PermissionRequest permissionHelper;
    private FrameLayout animContentLayout;
    private FrameLayout maskContentLayout;
    protected OperateLayout operateLayout;
    CameraLayoutListener cameraLayoutListener;
    /**
     * When false, gallery, hand-orientation, facing and flash actions are ignored; the take button
     * is not affected.
     */
    private boolean canDoOperate = true;

    // 当前举手方向
    private HandOrientation handOrientation = HandOrientation.LEFT;

    /**
     * Must be set before initialize; the permission helper, the permission dialog and
     * GalleryActivity.start all use it.
     */
    public AppCompatActivity activity;
    private PermissionCallback permissionCallback = new PermissionRequestCallback(this);
    private PalmScanListener palmScanCallback = new PalmScanCallback(this);

    public void setCanDoOperate(boolean canDoOperate) {
        this.canDoOperate = canDoOperate;
    }

    public HandOrientation getHandOrientation() {
        return handOrientation;
    }

    public void setOnCameraLayoutListener(CameraLayoutListener listener) {
        this.cameraLayoutListener = listener;
    }


    public AppCompatImageView getPreviewIv() {
        return previewIv;
    }

    public CameraLayout(@NonNull Context context) {
        this(context, null);
    }

    public CameraLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api=21)
    public CameraLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public final CameraLayout setOperateLayout(OperateLayout layout) {
        this.operateLayout = layout;
        return this;
    }

    /**
     * Call once after inflation, with activity and operateLayout already set. A listener set
     * before this call receives onPreviewReady with the first child of the mask layer, or null
     * when that layer has no child.
     */
    public final void initialize() {
        this.permissionHelper = new PermissionRequest(activity, requiredPermissions, permissionCallback, palmScanCallback);
        // When the subclass returns no view, the mask layer gets no child and its visibility is
        // left unchanged.
        if (getPermissionView() != null) {
            View view = getPermissionView();
            maskContentLayout.addView(view);
            maskContentLayout.setVisibility(VISIBLE);
        }

        if (this.cameraLayoutListener != null) {
            animContentLayout.getChildAt(0);
        }

        if (this.cameraLayoutListener != null) {
            this.cameraLayoutListener.onPreviewReady(maskContentLayout.getChildAt(0));
        }

        // The subclass's getLayoutResId value is matched against CameraFacing.FRONT and BACK to
        // pick the starting lens; any other value keeps the current facing.
        this.cameraController = new CameraController(cameraView).configureMode(getLayoutResId());
        // This layout becomes the bar's click receiver, so the side buttons send the action codes
        // supplied together with these icons.
        this.operateLayout.setIcons(getLeftIconRes(), getRightIconRes());
        this.operateLayout.setOnPalmScanOperateListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.cameraView = this.findViewById(R.id.camera_view);
        this.previewIv = this.findViewById(R.id.preview_iv);
        this.permissionLayout = this.findViewById(R.id.permission_layout);
        this.permissionEnableButton = this.findViewById(R.id.permission_enable_btn);
        this.animContentLayout = this.findViewById(R.id.anim_content_layout);
        this.maskContentLayout = this.findViewById(R.id.mask_content_layout);
        this.permissionLayout.setOnClickListener(this);
        this.cameraView.addCameraListener(new CameraEventListener(this));
    }

    public void pausePermission() {
        this.permissionHelper.request();
    }

    public final void closeCamera() {
        this.cameraController.close();
    }

    public final void destroyCamera() {
        this.cameraController.destroy();
    }

    /**
     * Static so callers can check before any layout exists; uses the same permissions that
     * initialize hands to the helper.
     */
    public static boolean hasPermissions() {
        return PermissionRequest.hasPermissions(requiredPermissions);
    }

    // ---------------------------------- 监听事件回调 ----------------------------------

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.permission_layout:
                // Rapid repeat taps on the overlay are dropped so they do not start extra
                // requests.
                if (ClickUtils.isFastClick())
                    return;
                this.permissionHelper.doRequest();
        }
    }

    @Override
    public final void onTakePictureClick() {
        // The warning icon is shown by the denied path of PermissionRequestCallback, so while it
        // is visible a tap asks for permission again instead of capturing.
        if (this.operateLayout.isWarningVisible()) {
            this.permissionHelper.doRequest();
            return;
        }
        // The listener is told even when CameraController then skips the capture in video mode or
        // while one is running.
        if (this.cameraLayoutListener != null) {
            this.cameraLayoutListener.onPictureRequested();
        }
       this.cameraController.takePicture();
    }

    @Override
    public final void onOperateAction(int action) {
        // Every branch first checks canDoOperate; gallery and hand orientation are handled here,
        // and every other code goes to CameraController.
        switch (action) {
            case CameraControl.GALLERY:
                if (!canDoOperate)
                    return;
                if (this.cameraLayoutListener != null) {
                    this.cameraLayoutListener.onGalleryClick();
                }
                GalleryActivity.start(activity);
                break;
            case CameraControl.HAND_ORIENTATION:
                if (!canDoOperate)
                    return;
                // RIGHT mirrors both overlay layers horizontally with scaleX -1; switching back to
                // LEFT restores scaleX 1.
                if (this.handOrientation == HandOrientation.LEFT) {
                    this.handOrientation = HandOrientation.RIGHT;
                    this.animContentLayout.setScaleX(-1.0F);
                    this.maskContentLayout.setScaleX(-1.0F);
                } else {
                    this.handOrientation = HandOrientation.LEFT;
                    this.animContentLayout.setScaleX(1.0F);
                    this.maskContentLayout.setScaleX(1.0F);
                }
                if (this.cameraLayoutListener != null) {
                    this.cameraLayoutListener.onHandOrientationChanged();
                }
                break;
            default:
                if (!canDoOperate)
                    return;
                // Any other code, such as 0 from a bar whose icons were never set, also reaches
                // applyAction, which ignores it.
                this.cameraController.applyAction(action);
                // Facing and flash are read back from the camera rather than assumed, since
                // applyAction may skip the toggle during a capture or leave ON and AUTO flash
                // unchanged.
                if (this.cameraLayoutListener != null && action == CameraControl.FACING) {
                    this.cameraLayoutListener.onFacingChanged(this.cameraView.getFacing());
                }

                if (this.cameraLayoutListener != null && action == CameraControl.FLASH) {
                    this.cameraLayoutListener.onFlashChanged(this.cameraView.getFlash());
                }
        }
    }

    /**
     * Same mirroring as the toggle, but any value other than RIGHT, null included, means LEFT, and
     * the listener is not notified.
     */
    public void setHandOrientation(HandOrientation orientation) {
        if (orientation == HandOrientation.RIGHT) {
            this.handOrientation = HandOrientation.RIGHT;
            this.animContentLayout.setScaleX(-1.0F);
            this.maskContentLayout.setScaleX(-1.0F);
        } else {
            this.handOrientation = HandOrientation.LEFT;
            this.animContentLayout.setScaleX(1.0F);
            this.maskContentLayout.setScaleX(1.0F);

        }
    }

    public void setFlashMode(Flash flash) {
        cameraController.setFlash(flash);
    }

    public abstract int getLayoutResId();

    /**
     * Passed with getRightIconRes to OperateLayout.setIcons, which takes each side button's image
     * and action code from it.
     */
    public abstract com.android.lib.soha.R getLeftIconRes();

    public abstract com.android.lib.soha.R getRightIconRes();

    /**
     * Return null to add no permission overlay; called during initialize.
     */
    public abstract View getPermissionView();

}
