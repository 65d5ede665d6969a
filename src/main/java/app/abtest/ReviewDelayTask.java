package app.abtest;

import com.module.horoscope.rate.GpRatingStore;

/**
 * Runs a moment after five stars: closes the dialog, records the stars and opens the store.
 */
final class ReviewDelayTask implements Runnable {
    private RateDialog dialog;
    private int star;

    ReviewDelayTask(RateDialog dialog, int star) {
        this.dialog = dialog;
        this.star = star;
    }

    @Override
    public void run() {
        dialog.dismiss();
        RateDialog.getRateManager(dialog).recordStar(star);
        GpRatingStore.logGp();
        RateDialog.openMarket(dialog);
    }
}
