/*
 * Loads the characteristic of the sign from ZodiacRepository over OkHttp and shows it as three
 * FortuneContentLayout sections in the container, with MultiStateView switching between loading,
 * error and content. The request callback runs off the main thread, so every outcome is posted to
 * the container: success goes to show, and any failure to CharacteristicLoadRunnable with a code
 * and a message. The page is registered on the default EventBus from onCreate to onDestroy, and an
 * R event reloads it. The PageTimer from zkjaEeH.OBvUfqP is resumed and paused with visibility and
 * released on destroy.
 */
package com.module.horoscope.main.horoscopes;

import android.arch.lifecycle.zkjaEeH;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.module.horoscope.widget.MultiStateView;
import com.ui.core.delegate.CoreDelegate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.io.IOException;

import app.abtest.PageTimer;
import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;
import lib.ServerSetting;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import palm.horoscope.tarot.reading.R;

/**
 * The sixth horoscope page: the saved sign's traits, strengths and weaknesses, shown in the
 * container. The first scroll is reported once.
 */
public class CharacteristicDelegate extends CoreDelegate {
    static final String TAG = "CharacteristicDelegate";
    /**
     * Receives the built list; its post method also carries results back to the main thread.
     */
    FrameLayout container;
    MultiStateView stateView;
    /** Set once the first scroll has been reported. */
    boolean loaded = false;
    /**
     * Created once in onViewReady; onVisible and onInvisible call it without a null check, so they
     * depend on that having run first.
     */
    private PageTimer presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; onChooseZodiacResult receives events only in
        // between.
        EventBus.getDefault().register(this);
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.characteristic;
    }

    @Override
    public final void initViews(View view) {
        stateView = view.findViewById(R.id.cha_state_view);
        container = view.findViewById(R.id.cha_container);
        ((NestedScrollView) view.findViewById(R.id.cha_scroll_view)).setOnScrollChangeListener(new CharacteristicScrollListener(this));
    }

    @Override
    public final void onViewReady(@Nullable Bundle savedInstanceState, View view) {
        View errorView = stateView.getView(MultiStateView.VIEW_STATE_ERROR);
        if (errorView != null) {
            // The retry listener is attached only when the error view exists, and it gets this
            // delegate.
            errorView.findViewById(R.id.retry).setOnClickListener(new CharacteristicClickListener(this));
        }
        // Kept across view recreation, so a second onViewReady reuses the same timer.
        if (presenter == null) {
            presenter = zkjaEeH.OBvUfqP("horo_cha");
        }
        showCharacteristic(this);
    }

    /**
     * Delivered on the main thread, so it can call showCharacteristic, which touches views,
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseZodiacResult(com.module.horoscope.R event) {
        showCharacteristic(this);
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        presenter.resume();
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        presenter.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Released only if onViewReady ever created it.
        if (presenter != null) {
            presenter.release();
        }
    }

    /** Loads the saved sign's characteristic into the container; a failure shows state 1. */
    static void showCharacteristic(final CharacteristicDelegate delegate) {
        // With no saved sign, nothing is requested and the view state stays as it was.
        ZodiacSign sign = ZodiacRepository.getCurrentSign();
        if (sign == null) {
            return;
        }
        delegate.stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // The sign key goes in as the zodiac query parameter, encoded by HttpUrl.
        HttpUrl url = HttpUrl.get("http://api.example/horoscope/characteristic").newBuilder()
                .addQueryParameter("zodiac", sign.getKey()).build();
        ServerSetting.client().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure reports code -1 with the exception message; String.valueOf
                // turns a null message into "null".
                delegate.container.post(new CharacteristicLoadRunnable(delegate, -1, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    final JSONObject data = json.optJSONObject("response_data");
                    // Anything but status "success" with a response_data object counts as an
                    // error, reported with the HTTP code and error_msg; optString gives an empty
                    // string when error_msg is absent.
                    if (!"success".equals(json.optString("status")) || data == null) {
                        delegate.container.post(new CharacteristicLoadRunnable(delegate, response.code(), json.optString("error_msg")));
                        return;
                    }
                    delegate.container.post(new Runnable() {
                        @Override
                        public void run() {
                            // The page may have been detached while the request ran, and in that
                            // case the data is dropped.
                            if (delegate.isAdded()) {
                                show(delegate, data);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Parse errors and a failing body read land here, reported with the HTTP code.
                    delegate.container.post(new CharacteristicLoadRunnable(delegate, response.code(), String.valueOf(e.getMessage())));
                }
            }
        });
    }

    private static void show(CharacteristicDelegate delegate, JSONObject data) {
        LinearLayout list = new LinearLayout(delegate.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // The three arrays are read by the same index and must keep the same length and order; for
        // example, index 0 is traits with colour bw.
        int[] titles = {R.string.cha_traits, R.string.cha_strengths, R.string.cha_weaknesses};
        String[] keys = {"traits", "strengths", "weaknesses"};
        int[] colors = {R.color.bw, R.color.bz, R.color.bx};
        for (int i = 0; i < keys.length; i++) {
            FortuneContentLayout section = new FortuneContentLayout(delegate.getContext());
            // optString returns an empty string for a missing key, so a section still appears with
            // just its heading.
            section.setContent(titles[i], data.optString(keys[i]), delegate.getResources().getColor(colors[i]));
            list.addView(section);
        }
        // Clearing first makes a reload replace the previous sections instead of stacking them.
        delegate.container.removeAllViews();
        delegate.container.addView(list);
        delegate.stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    static void handleScroll(CharacteristicDelegate delegate) {
        // Only sets the flag; nothing in this class clears it.
        delegate.loaded = true;
    }
}
