package com.ui.core.bottom.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import com.module.horoscope.HoroTestHost;
import com.module.horoscope.widget.TextMetrics;
import com.ui.core.bottom.BottomItemDelegate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import app.abtest.AppContextHolder;

import palm.horoscope.tarot.reading.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BaseBottomDelegateV2Test {

    public static class Tab extends BottomItemDelegate {
        final List<String> calls = new ArrayList<>();

        @Override
        public Object getLayout() {
            return R.layout.b5;
        }

        @Override
        public void onLazyInitView(android.os.Bundle savedInstanceState, View rootView) {
            calls.add("lazy");
        }

        @Override
        public void onSupportVisible() {
            calls.add("visible");
        }

        @Override
        public void onSupportInvisible() {
            calls.add("invisible");
        }
    }

    public static class Tabs extends BaseBottomDelegateV2 implements OnBottomTabClickListener {
        final Tab first = new Tab();
        final Tab second = new Tab();
        int clicked = -1;

        @Override
        public LinkedHashMap<TextMetrics, BottomItemDelegate> createItems(BottomItemsBuilder builder) {
            LinkedHashMap<TextMetrics, BottomItemDelegate> items = new LinkedHashMap<>();
            items.put(new TextMetrics(R.mipmap.be, R.mipmap.bf, R.string.j5), first);
            items.put(new TextMetrics(R.mipmap.bf, R.mipmap.be, R.string.j5), second);
            tabClickListener = this;
            return builder.putItems(items).getItems();
        }

        @Override
        public int getInitialPosition() {
            return 0;
        }

        @Override
        public int provideSelectedColor() {
            return Color.BLUE;
        }

        @Override
        public void onTabClick(View v, int position) {
            clicked = position;
            highlightTab(v, position);
            switchToTab(position);
        }
    }

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void buildsTheBarOnceAndLoadsEachTabLazilyWhenShown() {
        Tabs tabs = new Tabs();
        HoroTestHost.start(tabs);
        assertEquals(2, tabs.getBottomBar().getChildCount());
        AppCompatTextView firstTitle = (AppCompatTextView) ((RelativeLayout) tabs.getBottomBar().getChildAt(0)).getChildAt(1);
        assertEquals(Color.BLUE, firstTitle.getCurrentTextColor());
        assertEquals(Arrays.asList("lazy", "visible"), tabs.first.calls);
        assertTrue(tabs.second.calls.isEmpty());
        assertTrue(tabs.second.isHidden());

        tabs.getBottomBar().getChildAt(1).performClick();
        HoroTestHost.idle();
        assertEquals(1, tabs.clicked);
        assertEquals(Arrays.asList("lazy", "visible"), tabs.second.calls);
        assertEquals(Arrays.asList("lazy", "visible", "invisible"), tabs.first.calls);
        assertTrue(tabs.first.isHidden());
        assertFalse(tabs.second.isHidden());
        AppCompatTextView secondTitle = (AppCompatTextView) ((RelativeLayout) tabs.getBottomBar().getChildAt(1)).getChildAt(1);
        assertEquals(Color.BLUE, secondTitle.getCurrentTextColor());
    }
}
