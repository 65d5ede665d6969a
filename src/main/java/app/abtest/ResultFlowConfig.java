package app.abtest;

import abtest.AbTestSdk;

import com.module.rate.RateBean;

/**
 * The rate-prompt AB config (1202) for the baby result: with ad_switch 1 the rating dialog is
 * offered to unlock the result.
 */
public final class ResultFlowConfig {
    private static final ResultFlowConfig instance = new ResultFlowConfig();

    private ResultFlowConfig() {
    }

    public static ResultFlowConfig getInstance() {
        return instance;
    }

    private static RateBean bean() {
        RateBean bean = AbTestSdk.getProviderData(1202, RateBean.class);
        return bean != null ? bean : new RateBean();
    }

    /** The rating dialog when the result page opens. */
    public boolean isAdEnabled() {
        return bean().getAdSwitch() == 1;
    }

    /** The rating dialog once the baby's face is shown, for users who have not rated yet. */
    public boolean isDialogEnabled() {
        return bean().getAdSwitch() == 1 && !UserDataManger.getInstance().isRated();
    }
}
