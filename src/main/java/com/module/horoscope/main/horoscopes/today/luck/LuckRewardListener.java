/*
 * RealRewardListener subclass that stores the given LuckNumberColorDelegate and overrides nothing
 * here.
 */
package com.module.horoscope.main.horoscopes.today.luck;

import com.module.horoscope.ad.RealRewardListener;

final class LuckRewardListener extends RealRewardListener{

    private LuckNumberColorDelegate delegate;

    LuckRewardListener(LuckNumberColorDelegate delegate){
        this.delegate = delegate;
    }
}
