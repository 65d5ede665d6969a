package abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.module.horoscope.ad.RewardABBean;
import com.module.horoscope.main.router.LogicalAbBean;
import com.module.rate.RateBean;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.bingoogolapple.bgabanner.LrKqGtc;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbTestSdkTest {
    private Path data;
    private final AtomicInteger arrivals = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        data = Files.createTempDirectory("abconfig");
        StandInServer.overrideData(data);
        StandInServer.pointApp();
        AbTestSdk.addCallback(new LrKqGtc() {
            @Override
            public void MMqIfDd() {
                arrivals.incrementAndGet();
            }
        });
    }

    @After
    public void tearDown() {
        StandInServer.overrideData(null);
    }

    private void writeConfig(int logicalChoice, int rateTop) throws Exception {
        String json = "{\"446\":[{\"interval_selection\":1,\"ad_switch\":1}],\"779\":[{\"plan_selection\":2}],"
                + "\"1201\":[{\"logical_choice\":" + logicalChoice + ",\"mobility_switch\":1}],"
                + "\"1202\":[{\"fun_ratetop\":" + rateTop + "}]}";
        Files.write(data.resolve("abconfig.json"), json.getBytes(StandardCharsets.UTF_8));
    }

    private void awaitArrival(int count) throws InterruptedException {
        for (int i = 0; i < 500 && arrivals.get() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, arrivals.get());
    }

    @Test
    public void theFetchedConfigReachesTheProvidersAndAChangedFileChangesIt() throws Exception {
        writeConfig(3, 5);
        AbTestSdk.INSTANCE.init(RuntimeEnvironment.getApplication());
        awaitArrival(1);
        assertEquals(3, LogicalAbBean.loadFromConfig().getLogicalChoice());
        assertEquals(1, LogicalAbBean.loadFromConfig().getMobilitySwitch());
        assertEquals(5, AbTestSdk.getProviderData(1202, RateBean.class).getFunRateTop());
        assertTrue(AbTestSdk.getProviderData(446, RewardABBean.class).toString().contains("selection=1"));

        writeConfig(2, 5);
        AbTestSdk.requestServerConfigs();
        awaitArrival(2);
        assertEquals(2, LogicalAbBean.loadFromConfig().getLogicalChoice());
    }
}
