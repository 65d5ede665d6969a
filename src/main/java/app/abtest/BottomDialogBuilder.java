/*
 * Calls go in order: the setters, then build(), then optionally setCancelable, then show(). build
 * reads item and creates the dialog that setCancelable and show use. Each button closes the dialog
 * before the callback runs: buy leads to onPositive, leave to onNegative, and a back press or
 * outside cancel to onBackPressed. The source set here is not read by any shown code.
 */
package app.abtest;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.module.horoscope.dialog.DialogCallback;
import com.module.horoscope.sbu.SbuItem;

import palm.horoscope.tarot.reading.R;

/**
 * The subscription page's last offer at the bottom of the screen: one item with its price, buy or
 * leave.
 */
public final class BottomDialogBuilder implements View.OnClickListener {
    private final Activity activity;
    private String source;
    private SbuItem item;
    private DialogCallback callback;
    private Dialog dialog;

    public BottomDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public BottomDialogBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    public BottomDialogBuilder setItem(SbuItem item) {
        this.item = item;
        return this;
    }

    public BottomDialogBuilder setCallback(DialogCallback callback) {
        this.callback = callback;
        return this;
    }

    public BottomDialogBuilder build() {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.sbu_bottom_dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width, height fitted to the content, and placed at the bottom by the gravity
            // above.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) dialog.findViewById(R.id.sbu_bottom_price)).setText(item.getDetailText());
        dialog.findViewById(R.id.sbu_bottom_buy).setOnClickListener(this);
        dialog.findViewById(R.id.sbu_bottom_leave).setOnClickListener(this);
        // A cancel listener rather than a dismiss listener, so it fires only for back or outside
        // cancels and not for the button clicks, which dismiss.
        dialog.setOnCancelListener(d -> {
            if (callback != null) callback.onBackPressed();
        });
        return this;
    }

    public BottomDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }


    @Override
    public void onClick(View view) {
        // Dismissed first so the dialog closes even when no callback is set.
        dialog.dismiss();
        if (callback == null) return;
        if (view.getId() == R.id.sbu_bottom_buy) {
            callback.onPositive();
        } else {
            callback.onNegative();
        }
    }
}
