package app.abtest;

import com.module.rate.RateBean;

import abtest.AbTestSdk;

/**
 * The screens' view of the AB config: fetch it again, and whether the rate prompt (config 1202)
 * is switched on.
 */
public final class AbTestManager {
    private static final AbTestManager INSTANCE = new AbTestManager();

    private AbTestManager() {
    }

    public static AbTestManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        AbTestSdk.requestServerConfigs();
    }

    /** Switch 2 hides the prompt; with no config loaded yet the defaults apply. */
    public boolean isRateEnabled() {
        RateBean conf = AbTestSdk.getProviderData(1202, RateBean.class);
        return (conf == null ? new RateBean() : conf).getAdSwitch() != 2;
    }
}
