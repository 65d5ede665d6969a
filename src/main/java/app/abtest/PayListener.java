package app.abtest;

import com.android.billingclient.api.HtrlBmz;
import com.android.billingclient.api.Purchase;

/**
 * Told by PayController of what happens to products and purchases. Implementers override the forms
 * they use; PayController calls every form of an event.
 */
public interface PayListener {

    default void onPayInit() {
    }

    default void onItemsLoaded() {
    }

    default void onPurchased(Purchase purchase) {
    }

    default void onPurchased(HtrlBmz purchase) {
    }

    default void onPurchase(HtrlBmz purchase) {
    }

    default void onPurchaseResult(HtrlBmz purchase) {
    }

    default void onPayError(String message, int code) {
    }

    default void onError(String message, int code) {
    }

    default void onFailed(String message, int code) {
    }

    default void onEvent(String message, int code) {
    }

    default void onValueSaved(String message, int code) {
    }

    default void onCancel() {
    }

    default void onBackPressed() {
    }

    default void onDismiss() {
    }
}
