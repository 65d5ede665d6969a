/*
 * Gallery screen that shows one GalleryFragment page per entry in fragmentTypes, in a tabbed
 * ViewPager, and returns a chosen media item to its caller. handleIntent reads the mode from the
 * launch intent's action, extras and data URI. In pick mode a tap returns the item's uri at once.
 * Otherwise, when editFunc is not -1, the first tap starts a CropTask on BackgroundTasks, and
 * ResultHandler later finishes the screen with the saved path. Picking an album swaps the top
 * group (tabs and pager) for a sub group holding one extra fragment, and back swaps them again.
 */
package com.module.horoscope.gallery.controller;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.module.horoscope.gallery.MediaBean;
import com.module.horoscope.gallery.adapter.GalleryPagerAdapter;
import com.module.horoscope.gallery.adapter.OnItemClickListener;
import com.module.horoscope.gallery.base.PermissionBaseActivity;
import com.module.horoscope.gallery.view.ConfirmDialog;
import com.module.horoscope.gallery.view.GalleryFragment;
import com.module.horoscope.gallery.view.MediaSelectionListener;

import java.util.ArrayList;
import java.util.List;

import app.abtest.BackgroundTasks;

import palm.horoscope.tarot.reading.R;

public class GalleryActivity extends PermissionBaseActivity implements View.OnClickListener, MediaSelectionListener {
    /**
     * One GalleryFragment is built per entry, in this order, with the entry as its type.
     */
    public static final int[] fragmentTypes = new int[]{0, 1};
    /**
     * Request code passed by start, so the caller can match this screen's result in its own
     * onActivityResult.
     */
    public static int REQUEST_CODE = 1501;
    private GalleryPagerAdapter pagerAdapter;
    private GalleryFragment subFragment;
    private TextView subTitle;
    private Group topGroup;
    private Group subGroup;
    /**
     * Set only when the action is GET_CONTENT or PICK, and never cleared afterwards.
     */
    private boolean isPickMode;

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private ImageView backButton;
    private RelativeLayout progressBarLayout;

    /**
     * -1 means no edit function. It comes from the "edit_func" extra, or from the data URI's query
     * when that extra is absent.
     */
    private int editFunc;
    private String editFuncData;
    private ConfirmDialog albumsListView;
    private boolean isForAdd;
    private boolean isCollage;
    private boolean isForCollage;
    private View mediaSelectContent;
    private View selectOkButton;
    private TextView selectCountTipsLeft;
    private TextView selectCountTips;
    private boolean isTemplate;
    private boolean isForTemplateChange;
    private String templatePkgName;
    /**
     * Replaced wholesale by the "select_path_list" extra when one is present; otherwise the
     * earlier list is kept.
     */
    private ArrayList<MediaBean> selectedMedia = new ArrayList<>();


    /**
     * Always sends edit_func 0, so in non-pick mode a tapped item starts a crop.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, GalleryActivity.class);
            intent.putExtra("edit_func", 0);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Neither calls super nor writes to outState, so no view or fragment state is saved.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a2);

        // Being clickable, the selection panel consumes touches itself rather than passing them to
        // views beneath it.
        mediaSelectContent = findViewById(R.id.media_select_content);
        mediaSelectContent.setClickable(true);
        mediaSelectContent.setFocusable(true);
        selectOkButton = findViewById(R.id.select_ok);
        selectCountTipsLeft = findViewById(R.id.select_count_tips_left);
        selectCountTips = findViewById(R.id.select_count_tips);
        selectOkButton.setOnClickListener(this);

        // This must come after mediaSelectContent is found, because handleIntent sets that panel's
        // visibility.
        handleIntent(getIntent());

        topGroup = findViewById(R.id.gallery_top_group);
        // The group's visibility now drives the tabs and pager together.
        topGroup.setReferencedIds(new int[]{R.id.gallery_tab_layout, R.id.gallery_view_pager});
        tabLayout = findViewById(R.id.gallery_tab_layout);

        backButton = findViewById(R.id.gallery_back);
        backButton.setOnClickListener(this);

        viewPager = findViewById(R.id.gallery_view_pager);
        progressBarLayout = findViewById(R.id.gallery_progress_bar_layout);

        List<GalleryFragment> fragments = new ArrayList<>(fragmentTypes.length);
        int[] types = fragmentTypes;
        for (int i = 0, l = types.length; i < l; ++i) {
            GalleryFragment fragment = GalleryFragment.newInstance(types[i], null);
            fragment.setListener(this);
            fragments.add(fragment);
        }
        pagerAdapter = new GalleryPagerAdapter(getSupportFragmentManager(), this, fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

        subGroup = findViewById(R.id.gallery_sub_group);
        subGroup.setReferencedIds(new int[]{R.id.gallery_sub_title, R.id.gallery_sub_container});
        subGroup.setVisibility(View.GONE);
        subTitle = findViewById(R.id.gallery_sub_title);

        // Posting defers the ImmersionBar setup to the main thread's queue, after onCreate has
        // returned.
        mediaSelectContent.post(new ImmersionInitTask(this));

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On screens without a notch, the status bar is hidden again whenever focus returns, which
        // matches ImmersionInitTask's choice.
        if (hasFocus && !ImmersionBar.hasNotchScreen(this)) {
            ImmersionBar.hideStatusBar(getWindow());
        }
    }

    @Override
    @NonNull
    protected final List<String> getPermissions() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permissions;
    }

    @Override
    protected final void onPermissionsGranted() {
        // Null if permissions are granted before onCreate has built the adapter.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The boolean flags fall back to false on every call, so a new intent overrides them. Example:
     * action PICK with no extras gives isPickMode true and editFunc -1, then parseUriIntent runs
     * and the selection panel is hidden.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.equals(action, Intent.ACTION_GET_CONTENT) || TextUtils.equals(action, Intent.ACTION_PICK)) {
            isPickMode = true;
        }
        editFunc = intent.getIntExtra("edit_func", -1);
        if (editFunc == -1) {
            parseUriIntent(intent);
        }
        isCollage = intent.getBooleanExtra("is_collage", false);
        isForCollage = intent.getBooleanExtra("is_for_collage", false);
        isForAdd = intent.getBooleanExtra("is_for_add", false);

        isTemplate = intent.getBooleanExtra("is_template", false);
        isForTemplateChange = intent.getBooleanExtra("is_for_template_change", false);
        if (isTemplate) {
            templatePkgName = intent.getStringExtra("data_template_pkg_name");
        }
        ArrayList<MediaBean> mediaBeans =
                intent.getParcelableArrayListExtra("select_path_list");
        if (mediaBeans != null) {
            selectedMedia = mediaBeans;
        }

        // The selection panel is shown only for collage or template use.
        if (isCollage || isTemplate) {
            mediaSelectContent.setVisibility(View.VISIBLE);
        } else {
            mediaSelectContent.setVisibility(View.GONE);
        }

    }

    public final List<MediaBean> getSelectedMedia() {
        return selectedMedia;
    }


    private void parseUriIntent(Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        try {
            editFunc = Integer.parseInt(uri.getQueryParameter("edit_func"));
            editFuncData = uri.getQueryParameter("edit_func_data");
        } catch (Exception ex) {
            editFunc = -1;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // Once an album is open, the top group is INVISIBLE, so isShown() is false. Back then
        // closes the sub view and removes its fragment by tag instead of leaving the screen.
        if (topGroup.isShown()) {
            super.onBackPressed();
        } else {
            subGroup.setVisibility(View.GONE);
            topGroup.setVisibility(View.VISIBLE);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("tag_sub_albums");
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
    }

    @Override
    public final void onItemSelected(MediaBean item) {
        if (isPickMode) {
            Intent intent = getIntent();
            intent.setData(item.uri);
            setResult(RESULT_OK, intent);
            finish();
            return;
        } else if (isForCollage || isForAdd) {
        } else if (isForTemplateChange) {

        } else if (editFunc != -1) {
            if (!cropStarted) {
                progressBarLayout.setVisibility(View.VISIBLE);
                BackgroundTasks.execute(new CropTask(this, item));
            }
            cropStarted = true;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            onBackPressed();
        } else if (v == selectOkButton) {
            // An empty selection makes the OK button do nothing.
            if (selectedMedia.size() == 0) {
                return;
            }
        }
    }

    private boolean cropStarted = false;
    /**
     * The Handler's no-argument constructor binds it to the looper of the thread that builds the
     * activity. CropTask reaches it through package access.
     */
    final ResultHandler resultHandler = new ResultHandler(this);


    private OnItemClickListener pageListener = new PageListener(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        albumsListView = null;
        // Null if ImmersionInitTask never ran.
        if (immersionBar != null)
            immersionBar.destroy();
    }

    ImmersionBar immersionBar = null;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    @Override
    public final void onAlbumSelected(com.facebook.shimmer.R item) {
        if (item != null) {
            subGroup.setVisibility(View.VISIBLE);
            topGroup.setVisibility(View.INVISIBLE);
            subTitle.setText(item.twxjNVS());
            subFragment = GalleryFragment.newInstance(0, item.wOoSAXN());
            subFragment.setListener(this);
            getSupportFragmentManager().beginTransaction().add(R.id.gallery_sub_container, subFragment, "tag_sub_albums").commit();
        }
    }
}
