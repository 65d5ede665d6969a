/*
 * Handles a click by passing the tag "horo_cha" to zkjaEeH.tvmvmTe and then calling
 * CharacteristicDelegate.showCharacteristic with the delegate given at construction.
 */
package com.module.horoscope.main.horoscopes;

import android.arch.lifecycle.zkjaEeH;
import android.view.View;

final class CharacteristicClickListener implements View.OnClickListener {
    private CharacteristicDelegate delegate;

    CharacteristicClickListener(CharacteristicDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
        zkjaEeH.tvmvmTe("horo_cha");
        CharacteristicDelegate.showCharacteristic(delegate);
    }
}
