/*
 * Callback for MainDelegate's exit dialog: the positive button calls a zkjaEeH hook and finishes
 * the host activity, and the negative button calls another hook and leaves the activity running.
 */
package com.module.horoscope.main;

import android.arch.lifecycle.zkjaEeH;

import com.module.horoscope.dialog.AbstractDialogCallback;

final class ExitDialogListener extends AbstractDialogCallback
{
    
    private MainDelegate mainDelegate;
    
    ExitDialogListener(MainDelegate mainDelegate)
    {
        this.mainDelegate = mainDelegate;
    }
    
    @Override
    public final void onPositive()
    {
        super.onPositive();

        zkjaEeH.dKAnlrF();
        mainDelegate.getHostActivity().finish();
    }
    
    @Override
    public final void onNegative()
    {
        super.onNegative();
        zkjaEeH.SUdzAAc();
    }
}
