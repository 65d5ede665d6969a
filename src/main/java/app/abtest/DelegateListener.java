/*
 * Declares two actions that each receive a SbusDelegate.
 */
package app.abtest;

import com.module.horoscope.sbu.SbusDelegate;

public interface DelegateListener {
    void onPrimary(SbusDelegate sbu);

    void onSecondary(SbusDelegate sbu);
}
