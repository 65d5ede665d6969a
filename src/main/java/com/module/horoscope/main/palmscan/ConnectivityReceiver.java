/*
 * On each broadcast, this reads the active network and asks PalmScanDelegate to show its tip
 * dialog when there is no network or it is not connected.
 */
package com.module.horoscope.main.palmscan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Offers the network settings when the connection drops during a palm scan.
 */
final class ConnectivityReceiver extends BroadcastReceiver {

    private final PalmScanDelegate delegate;

    ConnectivityReceiver(PalmScanDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no network, so the dialog shows in
        // that case too.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            PalmScanDelegate.showTipDialog(delegate);
        }
    }
}
