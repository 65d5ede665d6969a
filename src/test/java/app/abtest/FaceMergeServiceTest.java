/*
 * Robolectric test, with native graphics, of FaceMergeService. merge sends a bitmap and a template
 * url, then polls the main looper until the success or failure callback fills its slot. The tests
 * check that a known template yields a decodable Base64 image, that an unknown template still
 * answers but with an error message, and that an unreachable server gives a failure.
 */
package app.abtest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.util.Base64;

import com.amazon.utils.IUBtklh;
import com.module.horoscope.net.starparty.bean.FaceMergeInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceMergeServiceTest {
    /**
     * Base of the template urls; the file name selects the template.
     */
    private static final String T = "http://res0.images.example/templates/";

    @BeforeClass
    public static void server() {
        StandInServer.pointApp();
    }

    /**
     * Slot 0 receives onMergeResponse and slot 1 receives onMergeFailure. It polls up to 200 times
     * at 20 ms, about 4 seconds, and returns with both null if neither came.
     */
    private static IUBtklh<FaceMergeInfo>[] merge(Bitmap photo, String template) throws InterruptedException {
        @SuppressWarnings("unchecked") final IUBtklh<FaceMergeInfo>[] got = new IUBtklh[2];
        FaceMergeService.merge(RuntimeEnvironment.getApplication(), photo, template, new BaseCallback<FaceMergeInfo>() {
            @Override
            public void onMergeResponse(IUBtklh<FaceMergeInfo> response) {
                got[0] = response;
            }

            @Override
            public void onMergeFailure(IUBtklh<FaceMergeInfo> response) {
                got[1] = response;
            }
        });
        for (int i = 0; i < 200 && got[0] == null && got[1] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return got;
    }

    /**
     * A 40 by 40 bitmap of one flat colour as the photo.
     */
    private static Bitmap face() {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(230, 170, 140));
        return b;
    }

    @Test
    public void mergesThePhotoWithTheTemplateAsked() throws Exception {
        // Success means an empty error message and a result that decodes from Base64 into bytes
        // BitmapFactory can read as an image.
        FaceMergeInfo sixty = merge(face(), T + "female_white_age_60.png")[0].BrTPDEK();
        assertTrue(sixty.getError_message().isEmpty());
        byte[] jpeg = Base64.decode(sixty.getResult(), Base64.DEFAULT);
        assertNotNull(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
    }

    @Test
    public void anUnknownTemplateAnswersAnErrorMessage() throws Exception {
        // An unknown template still arrives through onMergeResponse, with no result and a message
        // mentioning the template.
        IUBtklh<FaceMergeInfo>[] got = merge(face(), T + "nobody.png");
        assertNull(got[0].BrTPDEK().getResult());
        assertTrue(got[0].BrTPDEK().getError_message().contains("template"));
    }

    @Test
    public void aServerThatCannotBeReachedIsAFailure() throws Exception {
        // The setting is saved and put back in finally so later tests reach the server again.
        String base = System.getProperty(StandInServer.SETTING);
        System.setProperty(StandInServer.SETTING, "http://127.0.0.1:1");
        try {
            IUBtklh<FaceMergeInfo>[] got = merge(face(), T + "female_white_age_60.png");
            // No response may arrive; only the failure slot is filled, and its wOoSAXN is not
            // null.
            assertNull(got[0]);
            assertNotNull(got[1].wOoSAXN());
        } finally {
            System.setProperty(StandInServer.SETTING, base);
        }
    }
}
