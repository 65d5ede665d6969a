/*
 * Displays a bitmap set beforehand through the static setShareBitmap and lists up to two share
 * targets. initData builds the rows: the first activity that takes an ACTION_SEND of image/jpeg,
 * when one exists, unchecked; and the chooser entry, checked and held in currentItem. On the share
 * button, onClick writes the bitmap to "share.jpg" and starts a send intent with its file uri.
 * That intent goes to the chooser when currentItem carries ACTION_CHOOSER as its activity name,
 * and otherwise addresses the chosen package and activity directly.
 */
package com.module.horoscope.main.face.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.horoscope.util.FileUtils;
import com.module.horoscope.widget.CompletionCallback;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;
import com.ui.core.recycler.EntityKeys;
import com.ui.core.recycler.MultipleItemEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.abtest.AppContextHolder;
import palm.horoscope.tarot.reading.R;

/**
 * Shows a result picture and sends it, saved as a file, to the share target the user checks: the
 * first app that takes images (preset) or the system chooser (default).
 */
public class ShareDelegate extends CoreDelegate implements View.OnClickListener, CompletionCallback {
    /**
     * Static, so it outlives any one page and is read by every ShareDelegate until it is replaced.
     */
    private static Bitmap shareBitmap;
    BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> adapter;
    /**
     * Starts as the chooser entry, so it matches the row marked checked in initData.
     */
    ShareBean currentItem;
    private ToolbarLayout toolbar;
    private AppCompatImageView imageView;
    private RecyclerView listView;
    private View shareButton;
    File sharedFile;

    public static void setShareBitmap(Bitmap bitmap) {
        shareBitmap = bitmap;
    }

    /**
     * The text resource travels in the arguments under TEXT_RES, and findViews reads it back.
     */
    public static ShareDelegate newInstance(int textRes) {
        Bundle args = new Bundle();
        args.putInt("TEXT_RES", textRes);
        ShareDelegate delegate = new ShareDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    /**
     * Shared by the preset query and the actual send, so the listed app is one that accepts this
     * exact action and type.
     */
    private static Intent sendIntent() {
        return new Intent(Intent.ACTION_SEND).setType("image/jpeg");
    }

    /** The first installed app that takes an image, or null when there is none. */
    static ShareBean getPresetItem() {
        Context context = AppContextHolder.getContext();
        PackageManager pm = context.getPackageManager();
        // Flags 0 returns the matching activities in PackageManager's order, and only the first is
        // used.
        List<ResolveInfo> targets = pm.queryIntentActivities(sendIntent(), 0);
        if (targets.isEmpty()) {
            return null;
        }
        ResolveInfo info = targets.get(0);
        return new ShareBean(info.activityInfo.packageName, info.activityInfo.name, info.loadIcon(pm),
                String.valueOf(info.loadLabel(pm)));
    }

    /** The system chooser. */
    final ShareBean getDefaultItem() {
        // The package "android" with ACTION_CHOOSER as activity name marks this entry; onClick
        // tests the activity name to build a chooser instead of an explicit intent.
        return new ShareBean("android", Intent.ACTION_CHOOSER, getResources().getDrawable(R.mipmap.cl),
                getString(R.string.share_more));
    }

    @Override
    public Object getLayoutId() {
        return R.layout.face_share;
    }

    @Override
    public void findViews(View rootView) {
        toolbar = rootView.findViewById(R.id.share_toolbar);
        imageView = rootView.findViewById(R.id.share_iv);
        listView = rootView.findViewById(R.id.share_rv);
        shareButton = rootView.findViewById(R.id.share_btn);
        AppCompatTextView text = rootView.findViewById(R.id.share_tv);
        Bundle args = getArguments();
        // A missing argument or a value of 0 leaves the layout's own text.
        if (args != null && args.getInt("TEXT_RES") != 0) {
            text.setText(args.getInt("TEXT_RES"));
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, View rootView) {
        toolbar.setTitle(R.string.share_title);
        // The delegate is passed as the back listener; its onComplete pops the page.
        toolbar.setOnBackClickListener(this);
        imageView.setImageBitmap(shareBitmap);
        List<MultipleItemEntity> rows = new ArrayList<>();
        ShareBean preset = getPresetItem();
        if (preset != null) {
            // Type 1000 is the preset row and 1001 the chooser row; each row built here sets
            // IS_CHECK, which convert unboxes.
            rows.add(new MultipleItemEntity().setField(EntityKeys.ITEM_TYPE, 1000).setField(ShareKeys.BEAN, preset)
                    .setField(ShareKeys.IS_CHECK, Boolean.FALSE));
        }
        currentItem = getDefaultItem();
        rows.add(new MultipleItemEntity().setField(EntityKeys.ITEM_TYPE, 1001).setField(ShareKeys.BEAN, currentItem)
                .setField(ShareKeys.IS_CHECK, Boolean.TRUE));
        adapter = new BaseQuickAdapter<MultipleItemEntity, BaseViewHolder>(R.layout.face_share_item, rows) {
            @Override
            protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
                ShareBean bean = item.getField(ShareKeys.BEAN);
                Boolean checked = item.getField(ShareKeys.IS_CHECK);
                // Checked rows show mipmap bb, unchecked rows bc.
                helper.setText(R.id.share_item_tv, bean.getLabel())
                        .setImageResource(R.id.share_item_check_iv, checked ? R.mipmap.bb : R.mipmap.bc);
                ((AppCompatImageView) helper.getView(R.id.share_item_iv)).setImageDrawable(bean.getIcon());
            }
        };
        listView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ShareItemClickListener(this));
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the share button acts, and only when both a bitmap and a selected target exist.
        if (v == shareButton && shareBitmap != null && currentItem != null) {
            // The file is written on every tap before the intent is built, so the intent points at
            // the current bitmap.
            sharedFile = FileUtils.saveBitmapToFile(getHostContext(), shareBitmap, "share.jpg");
            Intent send = sendIntent().putExtra(Intent.EXTRA_STREAM, Uri.fromFile(sharedFile));
            // The chooser wraps the send intent; otherwise setClassName sends it straight to the
            // selected package and activity.
            Intent intent = Intent.ACTION_CHOOSER.equals(currentItem.getActivityName())
                    ? Intent.createChooser(send, getString(R.string.share_title))
                    : send.setClassName(currentItem.getPackageName(), currentItem.getActivityName());
            // If no activity handles the intent, the exception is swallowed and the page stays as
            // it is.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    @Override
    public void onComplete() {
        pop();
    }
}
