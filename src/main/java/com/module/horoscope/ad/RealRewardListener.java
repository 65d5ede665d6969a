package com.module.horoscope.ad;

import androidx.versionedparcelable.BrTPDEK;

/**
 * Abstract, so subclasses provide the BrTPDEK methods. The rewarded flag starts false.
 */
public abstract class RealRewardListener implements BrTPDEK {
	private boolean rewarded = false;
}
