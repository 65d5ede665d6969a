package com.module.horoscope.ad;

import androidx.versionedparcelable.BrTPDEK;

import org.greenrobot.eventbus.EventBus;

/**
 * Abstract, so subclasses provide the BrTPDEK methods. The rewarded flag starts false.
 */
public abstract class RealRewardListener implements BrTPDEK {
	private boolean rewarded = false;

	@Override
	public void onRewarded() {
		rewarded = true;
	}

	/**
	 * Posts the reward event when the video was watched to the end, else the cancel event.
	 */
	@Override
	public void onRewardClose() {
		EventBus.getDefault().post(rewarded ? new com.amazon.utils.zkjaEeH() : new android.arch.lifecycle.zkjaEeH());
		rewarded = false;
	}
}
