package com.module.horoscope.main.palmtruth;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.module.horoscope.main.ScreenHost;
import com.module.horoscope.main.palmscan.heartline.EnterNameDelegate;
import com.module.horoscope.main.palmscan.heartline.HeartLineQueueDelegate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import palm.horoscope.tarot.reading.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.module.horoscope.app.MainApp.class)
public class PalmTruthTest {

    @After
    public void reset() throws Exception {
        ScreenHost.reset();
    }
    @Test
    public void loveInsightsLeadsToTheQueue() {
        ScreenHost host = new ScreenHost();
        PalmTruthDelegate truth = new PalmTruthDelegate();
        int id = View.generateViewId();
        host.root.getView().setId(id);
        host.root.getChildFragmentManager().beginTransaction().add(id, truth).commitNow();
        ScreenHost.idle();
        ScreenHost.click(truth.getView().findViewById(R.id.love_insights));
        assertTrue(host.top() instanceof EnterNameDelegate);
        ScreenHost.idleFor(1000);
        ScreenHost.click(host.top().getView().findViewById(R.id.enter_name_confirm_btn));
        assertTrue(host.top() instanceof HeartLineQueueDelegate);
    }
}
