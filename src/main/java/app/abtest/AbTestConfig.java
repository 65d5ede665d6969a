package app.abtest;

import abtest.AbTestSdk;

import com.module.horoscope.ad.RewardABBean;

/**
 * The reward-ad AB config (446) for the palm and baby results: ad_switch 1 offers the reward-video
 * dialog, interval_selection 1 the subscription dialog; otherwise the result page shows its own bar.
 */
public final class AbTestConfig {
    private static final int CONFIG_ID = 446;
    private static final AbTestConfig instance = new AbTestConfig();
    private RewardABBean bean = new RewardABBean();

    private AbTestConfig() {
    }

    public static AbTestConfig getInstance() {
        return instance;
    }

    /** Asks the AB server for the config ahead of the result, and takes what has arrived. */
    public void prepare() {
        AbTestSdk.requestConfig(CONFIG_ID);
        load();
    }

    public void load() {
        RewardABBean loaded = AbTestSdk.getProviderData(CONFIG_ID, RewardABBean.class);
        bean = loaded != null ? loaded : new RewardABBean();
    }

    public boolean shouldShowRewardDialog() {
        load();
        return bean.getAdSwitch() == 1;
    }

    public boolean shouldShowSbuDialog() {
        load();
        return bean.getSelection() == 1;
    }
}
