package com.module.horoscope.main.palmtruth;

import static org.junit.Assert.assertTrue;

import com.module.horoscope.main.ScreenHost;
import com.module.horoscope.main.palmscan.heartline.EnterNameDelegate;
import com.module.horoscope.main.palmscan.heartline.HeartLineQueueDelegate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import palm.horoscope.tarot.reading.R;

@RunWith(RobolectricTestRunner.class)
public class PalmTruthTest {

    @After
    public void reset() throws Exception {
        ScreenHost.reset();
    }
    @Test
    public void loveInsightsLeadsToTheQueue() {
        ScreenHost host = new ScreenHost();
        ScreenHost.click(host.root.getBottomBar().getChildAt(2));
        ScreenHost.click(host.activity.findViewById(R.id.love_insights));
        assertTrue(host.top() instanceof EnterNameDelegate);
        ScreenHost.idleFor(1000);
        ScreenHost.click(host.top().getView().findViewById(R.id.enter_name_confirm_btn));
        assertTrue(host.top() instanceof HeartLineQueueDelegate);
    }
}
