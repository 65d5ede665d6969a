package app.abtest;

import android.arch.lifecycle.zkjaEeH;

import com.amazon.utils.ksekXzH;
import com.module.horoscope.rate.GpRatingStore;

/**
 * The rating dialog's record: refusals go to GpRatingStore (the prompt's gate), the star chosen
 * and whether the rating reward was given.
 */
public final class RateManager {
    private static RateManager instance;
    private final ksekXzH prefs;

    private RateManager() {
        prefs = zkjaEeH.MMqIfDd(AppContextHolder.getContext());
    }

    public static synchronized RateManager getInstance() {
        if (instance == null) {
            instance = new RateManager();
        }
        return instance;
    }

    /** 1 once the prompt was refused before: showing it again counts as another refusal. */
    public int getStatus() {
        return GpRatingStore.getInstance().getRefusedTimes() > 0 ? 1 : 0;
    }

    public void recordDismiss() {
        GpRatingStore.getInstance().recordRefused();
    }

    /** 0 until the rating reward was given, then 1. */
    public int getRewardState() {
        return UserDataManger.getInstance().isRated() ? 1 : 0;
    }

    public void recordStar(int star) {
        prefs.MMqIfDd("key_rate_star", star);
        GpRatingStore.logStar(star).send();
    }
}
