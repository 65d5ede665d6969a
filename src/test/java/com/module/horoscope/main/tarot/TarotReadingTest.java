/*
 * Drives a tarot reading through ScreenHost. ask opens the question page and reaches card
 * selection. drag moves deck cards onto the three places with touch events, and nextCard picks the
 * topmost visible card. showsPicture compares a shown card picture with the image file on disk.
 * The tests check placing and refusing cards, the reward video that unlocks TarotMeaningDelegate,
 * the preferences written per card, and the event logged for an empty question.
 */
package com.module.horoscope.main.tarot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.EventLogger;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.versionedparcelable.RewardedVideo;

import com.amazon.utils.ksekXzH;
import com.module.horoscope.main.ScreenHost;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.abtest.AppContextHolder;
import app.abtest.TarotCard;
import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;

import palm.horoscope.tarot.reading.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TarotReadingTest {

    @After
    public void reset() throws Exception {
        ScreenHost.reset();
    }

    /**
     * Types the question and goes on to card selection. It then waits until the selection has its
     * drawn cards, and idles 2 s more so the deck is ready before any drag.
     */
    private static TarotSelectionDelegate ask(ScreenHost host, String question) throws Exception {
        ScreenHost.click(host.activity.findViewById(R.id.function_tarot_layout));
        TarotQuestionDelegate questionDelegate = (TarotQuestionDelegate) host.top();
        questionDelegate.questionInput.setText(question);
        ScreenHost.idleFor(1000);
        ScreenHost.click(questionDelegate.getView().findViewById(R.id.tarot_question_next_btn));
        ScreenHost.idleFor(3000);
        final TarotSelectionDelegate selection = (TarotSelectionDelegate) host.top();
        ScreenHost.waitFor(() -> selection.cards != null);
        ScreenHost.idleFor(2000);
        return selection;
    }

    /** Drags a card of the deck by touch until its corner lies in the target place, and lets it land. */
    private static void drag(DragImageView card, Rect target) {
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Touch coordinates are relative to the card, so the finger moves by target.left + 2 -
        // card.getLeft(), which brings the card's corner 2 px inside the target's corner. For
        // example, a card at left 100 and a place at 400 give x = 5 + 400 + 2 - 100 = 307.
        float x = 5 + target.left + 2 - card.getLeft();
        float y = 5 + target.top + 2 - card.getTop();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        ScreenHost.idleFor(600);
    }

    /** Whether the view shows the card's picture as the stand-in server keeps it. */
    private static boolean showsPicture(Object drawable, TarotCard card) {
        String url = card.getImageUrl();
        // Compares only the pixel at (2, 2) of the shown bitmap with the file named by the last
        // path segment of the card's image URL; any drawable that is not a BitmapDrawable counts
        // as not showing it.
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getPixel(2, 2) == BitmapFactory.decodeFile(
                "stubs/server/data/images/tarot/" + url.substring(url.lastIndexOf('/') + 1)).getPixel(2, 2);
    }

    /** The top card of the deck that is still there. */
    private static DragImageView nextCard(TarotSelectionDelegate selection) {
        // Walks down from the last child, which is drawn on top; the loop has no lower bound, so
        // the caller needs at least one visible card left.
        for (int i = selection.cardGroupView.getChildCount() - 1; ; i--) {
            View child = selection.cardGroupView.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) return (DragImageView) child;
        }
    }

    @Test
    public void threePlacedCardsAndAGrantedRewardOpenTheirMeanings() throws Exception {
        ScreenHost host = new ScreenHost();
        ZodiacRepository.saveSign(ZodiacSign.LEO);
        TarotSelectionDelegate selection = ask(host, "Will I pass?");
        List<TarotCard> cards = selection.cards;
        assertEquals(3, cards.size());

        List<Rect> places = selection.threeTarotLayout.getCardsRect();
        for (int i = 0; i < 3; i++) {
            // The places are filled in order, and the checks below expect place i to show
            // cards.get(i), whichever deck view was dragged there.
            drag(nextCard(selection), places.get(i));
        }
        assertEquals(3, selection.cardGroupView.getRightCount());
        // Once all three places are filled and 9 s pass, the deck is hidden and the reward-video
        // layout is shown.
        ScreenHost.idleFor(9000);
        assertEquals(View.GONE, selection.cardGroupView.getVisibility());
        assertEquals(View.VISIBLE, selection.adVideoLayout.getVisibility());
        int[] cardIds = {R.id.card_1, R.id.card_2, R.id.card_3};
        for (int i = 0; i < 3; i++) {
            TarotCardView view = selection.threeTarotLayout.findViewById(cardIds[i]);
            TarotCard card = cards.get(i);
            assertEquals(card.getName(), String.valueOf(view.getText()));
            ScreenHost.waitFor(() -> showsPicture(view.picture, card));
        }

        // the video closes without a reward: the meanings stay locked
        ScreenHost.click(selection.adVideoLayout);
        ScreenHost.idleFor(500);
        assertTrue(host.top() instanceof TarotSelectionDelegate);

        selection.adVideoLayout.performClick();
        assertTrue(RewardedVideo.grantRewardForTest());
        ScreenHost.idleFor(1000);
        TarotMeaningDelegate meaning = (TarotMeaningDelegate) host.top();
        ViewPager pager = meaning.getView().findViewById(R.id.tarot_meaning_vp);
        assertEquals(3, pager.getAdapter().getCount());
        ksekXzH prefs = android.arch.lifecycle.zkjaEeH.MMqIfDd(AppContextHolder.getContext());
        for (int i = 0; i < 3; i++) {
            TarotCard card = cards.get(i);
            View page = ((MeaningContentDelegate) pager.getAdapter().instantiateItem(pager, i)).getView();
            String name = host.activity.getString(card.isReverse() ? R.string.tarot_card_reversed : R.string.tarot_card_upright, card.getName());
            assertEquals(name, ((AppCompatTextView) page.findViewById(R.id.tarot_meaning_name_tv)).getText().toString());
            assertEquals(card.getMeaning(), ((AppCompatTextView) page.findViewById(R.id.tarot_meaning_text_tv)).getText().toString());
            ScreenHost.waitFor(() -> showsPicture(((ImageView) page.findViewById(R.id.tarot_meaning_card_iv)).getDrawable(), card));
            assertEquals(card.getImageUrl(), prefs.BrTPDEK("CARD_IMG_URL_" + i, null));
            // The second arguments are null or the opposite flag, never the expected value, so a
            // match cannot come from that argument.
            assertEquals(card.isReverse(), prefs.twxjNVS("IS_CARD_REVERSE_" + i, !card.isReverse()));
        }
    }

    @Test
    public void aDropBesideThePlacesGoesBackAndATakenPlaceRefusesASecondCard() throws Exception {
        ScreenHost host = new ScreenHost();
        TarotSelectionDelegate selection = ask(host, "Love?");
        DragImageView card = (DragImageView) selection.cardGroupView.getChildAt(0);
        Rect home = new Rect(card.getLeft(), card.getTop(), card.getRight(), card.getBottom());
        // The target is the card's own rect moved 5 px up, so the finger goes from (5, 5) to (7,
        // 2): 2 px right and 3 px up. That lands on no place, and the card returns to its home
        // bounds.
        drag(card, new Rect(home.left, home.top - 5, home.right, home.bottom));
        assertEquals(0, selection.cardGroupView.getRightCount());
        assertEquals(home, new Rect(card.getLeft(), card.getTop(), card.getRight(), card.getBottom()));

        Rect first = selection.threeTarotLayout.getCardsRect().get(0);
        drag(nextCard(selection), first);
        // A second card dropped on the already filled first place is refused, so the count stays
        // at 1.
        drag(nextCard(selection), first);
        assertEquals(1, selection.cardGroupView.getRightCount());
    }

    @Test
    public void anEmptyQuestionGoesOnAndIsReportedAsNo() throws Exception {
        ScreenHost host = new ScreenHost();
        TarotSelectionDelegate selection = ask(host, "");
        assertEquals(3, selection.cards.size());
        boolean reported = false;
        for (Object[] event : EventLogger.getEvents()) {
            // Compares all three fields in order; |= keeps the flag true once any event matches.
            reported |= Arrays.asList(event).equals(Arrays.asList("YscCMZM", "no", ""));
        }
        assertTrue(reported);
    }
}
