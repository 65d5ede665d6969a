/*
 * Robolectric test of ImageLoader fetching web images through the app's server setting. load
 * requests a 40 by 40 bitmap, records either the resource or "failed" through the listener, and
 * polls the main looper until an answer comes. The test checks that a known image yields one
 * Bitmap and a missing one yields a single failure.
 */
package app.abtest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoaderTest {

    private final List<Object> answers = new ArrayList<>();

    /**
     * Both listener methods return true. The wait is up to 100 polls at 50 ms, about 5 seconds,
     * and stops at the first answer.
     */
    private void load(String url) throws InterruptedException {
        ImageLoader.with(RuntimeEnvironment.getApplication()).load(url).asBitmap()
                .listener(new ImageLoadListener() {
                    @Override
                    public boolean onResourceReady(Object resource) {
                        answers.add(resource);
                        return true;
                    }

                    @Override
                    public boolean onLoadFailed() {
                        answers.add("failed");
                        return true;
                    }
                }).submit(40, 40);
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void webImageComesFromTheAppServerAndAMissingOneFails() throws Exception {
        load("http://res0.images.example/articles/virgo.png");
        // Exactly one answer, so the listener fired once, and it is a Bitmap.
        assertEquals(1, answers.size());
        assertEquals(true, answers.get(0) instanceof Bitmap);

        // Cleared so the second load's answer is checked alone.
        answers.clear();
        load("http://res0.images.example/articles/none.png");
        assertEquals("[failed]", answers.toString());
    }
}
