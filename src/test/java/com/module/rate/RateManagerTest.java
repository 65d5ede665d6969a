/*
 * Robolectric test of RateManager.showIfEligible. It backdates the app's first install time in the
 * shadow package manager, then checks three things: the rating prompt waits for the install age,
 * it returns false for "wz" but true for "planscan", and it does not show again once the user has
 * acted on it.
 */
package com.module.rate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;

import app.abtest.RateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import palm.horoscope.tarot.reading.R;

@RunWith(RobolectricTestRunner.class)
public class RateManagerTest {

    @Test
    public void promptWaitsForTheInstallTimeThenShowsOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo info = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName());
        // 10 s after install the prompt is not yet due, while the 31 s set below is enough.
        info.firstInstallTime = System.currentTimeMillis() - 10_000;
        assertFalse(RateManager.showIfEligible(activity, "planscan"));

        info.firstInstallTime = System.currentTimeMillis() - 31_000;
        assertFalse(RateManager.showIfEligible(activity, "wz"));
        assertTrue(RateManager.showIfEligible(activity, "planscan"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RateDialog && dialog.isShowing());

        ((android.view.ViewGroup) dialog.findViewById(R.id.dialog_rate_start_layout)).getChildAt(2).performClick();
        dialog.findViewById(R.id.dialog_rate_close).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(RateManager.showIfEligible(activity, "planscan"));
    }
}
