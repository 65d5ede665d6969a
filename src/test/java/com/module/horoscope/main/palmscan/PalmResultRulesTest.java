/*
 * Two rules checked without any screen: how HandScaleInfo fits a detected hand into the space it
 * is shown in, and which entries PalmistryAdapter.filterValid keeps for listing.
 */
package com.module.horoscope.main.palmscan;

import android.app.Application;

import com.module.horoscope.main.palmscan.result.adapter.PalmistryAdapter;
import com.module.horoscope.net.starparty.bean.Finger;
import com.module.horoscope.net.starparty.bean.Fingers;
import com.module.horoscope.net.starparty.bean.Hand;
import com.module.horoscope.net.starparty.bean.HandAiInfo;
import com.module.horoscope.net.starparty.bean.Lines;
import com.module.horoscope.net.starparty.bean.PalmistryDec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.abtest.AppContextHolder;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PalmResultRulesTest {

    @Test
    public void handIsShownAtHalfTheFreeHeightKeepingItsProportions() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        Finger f = new Finger(0, 0);
        // The hand is 600 by 1200, a ratio of 1 to 2. With a showHeight of 1000, the width would
        // be 500, both scales 1.2, and offsetX (screen width minus 500) / 2, which centres the
        // hand.
        HandAiInfo info = new HandAiInfo("u", true, new Hand(600, 1200), new Fingers(f, f, f, f),
                new Lines(null, null, null, null));
        HandScaleInfo scale = new HandScaleInfo(info);

        int showHeight = HandScaleInfo.showHeight;
        assertEquals(showHeight / 2, scale.getShowWidth());
        assertEquals((com.amazon.utils.ScreenUtils.getScreenWidth() - showHeight / 2) / 2, scale.getOffsetX());
        // scaleY is the hand's height over the show height, and scaleX is its width over the show
        // width. With proportions kept, both come out equal.
        assertEquals(1200f / showHeight, scale.getScaleY(), 1e-4);
        assertEquals(600f / scale.getShowWidth(), scale.getScaleX(), 1e-4);
    }

    @Test
    public void onlyLinesWithNameImageTitleAndTextAreListed() {
        List<String> text = Collections.singletonList("text");
        // Each rejected entry lacks one thing: summary has a null name and image, noText has an
        // empty text list, and noImage has an empty image string. Only heart has all four.
        PalmistryDec summary = new PalmistryDec(null, "Summary", text, null, null);
        PalmistryDec heart = new PalmistryDec("gan_qing", "Heart line", text, "img", null);
        PalmistryDec noText = new PalmistryDec("sheng_ming", "Life line", Collections.<String>emptyList(), "img", null);
        PalmistryDec noImage = new PalmistryDec("shi_ye", "Fate line", text, "", null);

        assertEquals(Collections.singletonList(heart),
                PalmistryAdapter.filterValid(Arrays.asList(summary, heart, noText, noImage)));
    }
}
