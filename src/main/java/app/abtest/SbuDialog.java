/*
 * Shows a paywall dialog that offers the first plan from the pay controller and, when enabled, a
 * reward video. initView fills in the price and wires both buttons, and the setters return the
 * dialog so calls can be chained.
 */
package app.abtest;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.module.horoscope.ad.AdFlags;
import com.module.horoscope.ad.RealRewardListener;
import com.module.horoscope.dialog.DialogCallback;
import com.module.horoscope.dialog.MessageDialog;
import com.module.horoscope.sbu.SbuItem;

import java.util.List;

import palm.horoscope.tarot.reading.R;

/**
 * The result's paywall as a dialog: subscribe to the first plan, or (with video enabled) watch a
 * reward video; back is handed to the dialog listener.
 */
public final class SbuDialog extends MessageDialog implements View.OnClickListener {
    private final String from;
    private boolean videoEnabled;
    private SbuItem item;

    public SbuDialog(Activity activity, String from) {
        super(activity, R.layout.sbu_dialog);
        this.from = from;
    }

    /** Fills the plan and its price from the store's products. */
    public void initView() {
        // Only the first generated plan is offered; with no plans the item stays null, the price
        // text is empty and the buy button only closes the dialog.
        List<SbuItem> items = PayController.getInstance().generate(false);
        item = items.isEmpty() ? null : items.get(0);
        ((TextView) findViewById(R.id.sbu_dialog_price)).setText(item == null ? "" : item.getDetailText());
        findViewById(R.id.sbu_dialog_buy).setOnClickListener(this);
        findViewById(R.id.sbu_dialog_video).setOnClickListener(this);
        setBackPressEnabled(true);
    }

    public SbuDialog setOnDialogListener(DialogCallback callback) {
        setCallback(callback);
        return this;
    }

    public SbuDialog setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
        // GONE rather than INVISIBLE, so a hidden video button takes no space in the layout.
        findViewById(R.id.sbu_dialog_video).setVisibility(enabled ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first means either button closes the dialog, even when no purchase or video
        // follows.
        dismiss();
        if (view.getId() == R.id.sbu_dialog_buy) {
            if (item != null) {
                PayController.getInstance().purchase(activity, item.getSkuDetails().getSku());
            }
        } else if (videoEnabled) {
            AdFlags.showRewardVideo(activity, from, new RealRewardListener() {
            });
        }
    }
}
