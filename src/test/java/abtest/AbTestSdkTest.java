/*
 * Robolectric test of the AB config path. It counts config arrivals through an LrKqGtc callback
 * and checks that the first config reaches LogicalAbBean. It then serves a rewritten abconfig.json
 * from a temporary directory, re-requests the configs and checks the new values in three
 * providers.
 */
package abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.module.horoscope.ad.RewardABBean;
import com.module.horoscope.main.router.LogicalAbBean;
import com.module.rate.RateBean;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.bingoogolapple.bgabanner.LrKqGtc;
import standin.StandInServer;

/** MainApp starts the AB SDK, which fetches the configs from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AbTestSdkTest {
    private final AtomicInteger arrivals = new AtomicInteger();

    @Before
    public void countArrivals() {
        // Registered before each test so that every arrival after this point is counted.
        AbTestSdk.addCallback(new LrKqGtc() {
            @Override
            public void MMqIfDd() {
                arrivals.incrementAndGet();
            }
        });
    }

    @After
    public void restore() {
        // Clears the data override so later tests read the default data directory again.
        StandInServer.overrideData(null);
    }

    private void awaitArrival(int count) throws InterruptedException {
        // Polls up to 500 times at 20 ms, about 10 seconds, idling the main looper so posted
        // callbacks run. The exact count is asserted, so an extra arrival fails too.
        for (int i = 0; i < 500 && arrivals.get() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, arrivals.get());
    }

    @Test
    public void theFetchedConfigReachesTheProvidersAndAChangedFileChangesIt() throws Exception {
        // No request is made before this wait, so the first arrival comes from the fetch already
        // under way.
        awaitArrival(1);
        JSONObject file = new JSONObject(new String(Files.readAllBytes(
                StandInServer.defaultDataDir().resolve("abconfig.json")), StandardCharsets.UTF_8));
        // The expected value is read from the default file, so the check holds whatever number
        // that file carries.
        int choice = file.getJSONArray("1201").getJSONObject(0).getInt("logical_choice");
        assertEquals(choice, LogicalAbBean.loadFromConfig().getLogicalChoice());

        Path data = Files.createTempDirectory("abconfig");
        // Writes choice + 1 (for example, 3 when the file says 2) so that a changed value proves
        // the second fetch was applied.
        Files.write(data.resolve("abconfig.json"), ("{\"446\":[{\"interval_selection\":1,\"ad_switch\":1}],"
                + "\"779\":[{\"plan_selection\":2}],\"1201\":[{\"logical_choice\":" + (choice + 1)
                + ",\"mobility_switch\":1}],\"1202\":[{\"fun_ratetop\":5}]}").getBytes(StandardCharsets.UTF_8));
        StandInServer.overrideData(data);
        StandInServer.pointApp();
        AbTestSdk.requestServerConfigs();
        awaitArrival(2);
        assertEquals(choice + 1, LogicalAbBean.loadFromConfig().getLogicalChoice());
        assertEquals(1, LogicalAbBean.loadFromConfig().getMobilitySwitch());
        assertEquals(5, AbTestSdk.getProviderData(1202, RateBean.class).getFunRateTop());
        assertTrue(AbTestSdk.getProviderData(446, RewardABBean.class).toString().contains("selection=1"));
    }
}
