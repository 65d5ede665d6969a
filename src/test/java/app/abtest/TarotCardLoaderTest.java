/*
 * Checks TarotCardLoader's card draws against the server that StandInServer.pointApp configures
 * before each test. draw starts one load and runs the main looper until either callback fires or
 * ten seconds pass. It returns the cards onSuccess delivered, or an empty list after onFail. The
 * tests compare drawn card names to show that the result depends on both the sign and the
 * question.
 */
package app.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ide.res.LoadCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TarotCardLoaderTest {

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        StandInServer.pointApp();
    }

    static List<TarotCard> draw(ZodiacSign sign, String question) {
        final List<TarotCard> cards = new ArrayList<>();
        // A one-element array lets the anonymous callback set the flag while the local variable
        // stays effectively final.
        final boolean[] done = new boolean[1];
        new TarotCardLoader(sign, question).setCallback(new LoadCallback() {
            @Override
            public void onSuccess(Object result, boolean fromCache) {
                cards.addAll((List<TarotCard>) result);
                done[0] = true;
            }

            @Override
            public void onFail(int code, String msg) {
                done[0] = true;
            }
        }).load();
        // 10_000_000_000 ns is a ten-second deadline measured on the monotonic nanoTime clock.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done[0] && System.nanoTime() < end) {
            // Idling runs the tasks posted to the main looper, so callbacks posted there can fire.
            // Thread.yield gives the loader's other threads a chance to progress between passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // Fails only when neither callback ran before the deadline. After onFail this still passes
        // with an empty list, and the later size check catches that case.
        assertTrue("the loader answered", done[0]);
        return cards;
    }

    static List<String> names(List<TarotCard> cards) {
        List<String> names = new ArrayList<>();
        for (TarotCard card : cards) names.add(card.getName());
        return names;
    }

    @Test
    public void leoQuestionDrawsThreeCardsAndAnotherQuestionOrSignOthers() {
        List<TarotCard> cards = draw(ZodiacSign.LEO, "Will I pass?");
        assertEquals(3, cards.size());
        for (TarotCard card : cards) {
            assertFalse(card.getMeaning().isEmpty());
            assertTrue(card.getImageUrl().startsWith("http://res0.images.example/tarot/"));
        }
        // Changing only the question, and then only the sign, must each change the drawn card
        // names.
        assertNotEquals(names(cards), names(draw(ZodiacSign.LEO, "Shall I move abroad?")));
        assertNotEquals(names(cards), names(draw(ZodiacSign.ARIES, "Will I pass?")));
    }

    @Test
    public void noQuestionStillDrawsThreeCards() {
        // A null question is accepted and still yields a full three-card draw.
        assertEquals(3, draw(ZodiacSign.LEO, null).size());
    }
}
