/*
 * Fetches pages of a sign's articles through ZodiacArticleRequest, from the server configured by
 * StandInServer.pointApp. fetch waits on a latch for up to ten seconds and does not run the main
 * looper. On success it returns the delivered list. onFail stores the message string instead, so a
 * failure ends in a ClassCastException at the cast to List.
 */
package app.abtest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ide.res.ArticleBean;
import com.ide.res.LoadCallback;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ZodiacArticleRequestTest {
    @Before
    public void pointAtServer() {
        StandInServer.pointApp();
    }

    @SuppressWarnings("unchecked")
    private static List<ArticleBean> fetch(ZodiacArticleRequest request) throws InterruptedException {
        final Object[] result = new Object[1];
        final CountDownLatch done = new CountDownLatch(1);
        request.setCallback(new LoadCallback() {
            @Override
            public void onSuccess(Object list, boolean fromCache) {
                result[0] = list;
                done.countDown();
            }

            @Override
            public void onFail(int code, String msg) {
                result[0] = msg;
                done.countDown();
            }
        }).load();
        // Fails the test if no callback counted the latch down within ten seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return (List<ArticleBean>) result[0];
    }

    @Test
    public void listsTheSignsArticlesThenTheOlderPage() throws Exception {
        List<ArticleBean> first = fetch(new ZodiacArticleRequest(ZodiacSign.LEO));
        assertTrue(first.get(0).getContentUrl().startsWith("leo-"));
        // The last article's time is the paging cursor. The second request, built with it, must
        // return only strictly older articles.
        long last = first.get(first.size() - 1).getDate().getTimeInMillis();
        List<ArticleBean> next = fetch(new ZodiacArticleRequest(ZodiacSign.LEO, last));
        assertFalse(next.isEmpty());
        for (ArticleBean bean : next) {
            assertTrue(bean.getDate().getTimeInMillis() < last);
        }
    }
}
