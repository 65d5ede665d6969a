/*
 * Handles the rating dialog's close button. It dismisses the dialog and records the dismiss, runs
 * the reward step, then passes the current star level on and records it with the rate manager.
 */
package app.abtest;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private RateDialog dialog;

    @Override
    public void onClick(View view) {
        android.arch.lifecycle.zkjaEeH.EywNKbQ(RateDialog.getPlace(dialog));
        RateDialog.dismissAndRecord(dialog);
        RateDialog.submitRating(dialog);
        // The last argument is 0 while the reward state is 0, and 1 otherwise.
        android.arch.lifecycle.zkjaEeH.MMqIfDd(RateDialog.getStarLayout(dialog).getLevel(), RateDialog.getPlace(dialog), RateDialog.getRateManager(dialog).getRewardState() == 0 ? 0 : 1);
        RateDialog.getRateManager(dialog).recordStar(RateDialog.getStarLayout(dialog).getLevel());
    }

    CloseClickListener(RateDialog rateDialog) {
        dialog = rateDialog;
    }
}
