package app.abtest;

import android.view.View;

import com.module.horoscope.app.ContactInfo;
import com.module.horoscope.rate.GpRatingStore;

/**
 * "Contact us" in the rating dialog: closes it (a refusal) and opens the feedback mail.
 */
final class ContractClickListener implements View.OnClickListener {
    private RateDialog dialog;

    ContractClickListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        RateDialog.dismissAndRecord(dialog);
        GpRatingStore.logContact();
        com.module.rate.RateManager.sendFeedbackEmail(dialog.getContext(), ContactInfo.getSupportEmail());
    }
}
