/*
 * Palm page keyed "palm_line": its PageTimer uses that key, and each time it becomes visible it
 * passes the key to zkjaEeH.VPkSVxZ.
 */
package com.module.horoscope.main.palm;

import android.arch.lifecycle.zkjaEeH;

import app.abtest.PageTimer;

public class PalmLineDelegate extends PalmDelegate {


    @Override
    public final void onVisible() {
        super.onVisible();
        zkjaEeH.VPkSVxZ("palm_line");
    }

    @Override
    final PageTimer createPalmService() {
        return zkjaEeH.OBvUfqP("palm_line");
    }

}
