/*
 * Robolectric tests for the palm questionnaire, which starts on PalmMainDelegate, steps through
 * five question pages and ends on PalmScanResultDelegate. answer taps an option, then the last
 * child of the question layout, and returns the new top fragment, so each call moves at most one
 * page. setUp clears the static PalmFlowManager instance before opening the flow, so answers from
 * an earlier test do not carry over.
 */
package com.module.horoscope.main.palm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.module.horoscope.main.ScreenHost;
import com.module.horoscope.main.palmscan.PalmScanResultDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import palm.horoscope.tarot.reading.R;

@RunWith(RobolectricTestRunner.class)
public class PalmQuestionnaireTest {
    private ScreenHost host;

    @Before
    public void setUp() {
        // The instance is static and lives across tests in one run; clearing it gives each test a
        // fresh flow.
        PalmFlowManager.instance = null;
        host = new ScreenHost();
        // the first card of the Palm Truth tab, "Palm analysis", opens the questionnaire
        ScreenHost.click(host.root.getBottomBar().getChildAt(2));
        ScreenHost.click(host.activity.findViewById(R.id.palm_analysis));
    }

    @After
    public void reset() throws Exception {
        ScreenHost.reset();
    }

    /** Picks option i on the page shown and taps its button; returns the page that follows. */
    private Object answer(int option) {
        PalmDelegate page = (PalmDelegate) host.top();
        PalmQuestionLayout layout = page.getView().findViewById(R.id.questionLayout);
        // Option rows come first in the layout and the confirm button is its last child.
        ScreenHost.click(layout.getChildAt(option));
        ScreenHost.idleFor(1000);
        ScreenHost.click(layout.getChildAt(layout.getChildCount() - 1));
        ScreenHost.idleFor(500);
        return host.top();
    }

    private String title() {
        return ((AppCompatTextView) host.top().getView().findViewById(R.id.toolbar_text)).getText().toString();
    }

    @Test
    public void fiveAnswersReachTheResultPage() {
        assertTrue(host.top() instanceof PalmMainDelegate);
        // The first answer moves from the main page to PalmLineDelegate.
        assertTrue(answer(0) instanceof PalmLineDelegate);
        answer(2);
        // Each title is the question string followed by its step, such as "(3/5)" on the third
        // page.
        assertEquals(host.activity.getString(R.string.ih) + "(3/5)", title());
        PalmQuestionLayout layout = host.top().getView().findViewById(R.id.questionLayout);
        assertEquals(host.activity.getString(R.string.iy),
                ((AppCompatTextView) layout.getChildAt(2).findViewById(R.id.palm_option_title)).getText().toString());
        answer(0);
        assertEquals(host.activity.getString(R.string.j1) + "(4/5)", title());
        answer(1);
        assertEquals(host.activity.getString(R.string.hv) + "(5/5)", title());
        // On the normal path the fifth answer leads to the scan result.
        assertTrue(answer(4) instanceof PalmScanResultDelegate);

        // leaving the result, once the install is over 30 s old, asks for a rating
        shadowOf(host.activity.getPackageManager()).getInternalMutablePackageInfo(host.activity.getPackageName())
                .firstInstallTime = System.currentTimeMillis() - 31_000;
        host.activity.onBackPressed();
        ScreenHost.idle();
        assertTrue(host.top() instanceof com.module.horoscope.main.MainDelegate);
        // The latest dialog must be a RateDialog and must be showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.abtest.RateDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theThirdOptionOfStepThreeEndsEarly() {
        // Answers 1, then 3, then 2 on the third page jump straight to the result, two steps
        // early.
        answer(1);
        answer(3);
        assertTrue(answer(2) instanceof PalmScanResultDelegate);
    }

    @Test
    public void eachResultLineShowsATextAndScoreOfItsPool() {
        // Answers 0, 0 and 2 take the early-ending path to the result page.
        answer(0);
        answer(0);
        answer(2);
        View page = host.top().getView();
        Resources res = host.activity.getResources();
        // Palm lines in the order of item_1 to item_4 on the result page.
        String[] lines = {"life", "head", "heart", "fate"};
        // One pool of possible texts for each line. Text i is paired with the integer resource
        // palm_scan_<line>_score_<i+1>, so life's first text goes with palm_scan_life_score_1.
        int[][] texts = {
                {R.string.l3, R.string.l4, R.string.l5, R.string.l6, R.string.l7, R.string.l8, R.string.l9, R.string.l_, R.string.la},
                {R.string.kh, R.string.ki, R.string.kj, R.string.kk, R.string.kl, R.string.km, R.string.kn, R.string.ko},
                {R.string.kr, R.string.ks, R.string.kt, R.string.ku, R.string.kv, R.string.kw, R.string.kx, R.string.ky, R.string.kz},
                {R.string.jy, R.string.k0, R.string.k1, R.string.k2, R.string.k3, R.string.k4, R.string.k5, R.string.k6, R.string.k7, R.string.jz}};
        int[] items = {R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4};
        for (int line = 0; line < 4; line++) {
            View item = page.findViewById(items[line]);
            String score = ((AppCompatTextView) item.findViewById(R.id.score)).getText().toString();
            String text = ((AppCompatTextView) item.findViewById(R.id.result_text)).getText().toString();
            boolean found = false;
            for (int i = 0; i < texts[line].length; i++) {
                int scoreId = res.getIdentifier("palm_scan_" + lines[line] + "_score_" + (i + 1), "integer", host.activity.getPackageName());
                // endsWith allows a prefix before the pooled text. found is OR-ed across the pool,
                // so one matching text and score pair is enough.
                found |= text.endsWith(res.getString(texts[line][i])) && score.equals(String.valueOf(res.getInteger(scoreId)));
            }
            // The message names the line, score and text that failed, so the run shows which item
            // has no match.
            assertTrue(lines[line] + ": " + score + " " + text, found);
        }
    }
}
