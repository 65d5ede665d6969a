package app.abtest;

import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.sbu.SbusDelegate;

/**
 * Opens the subscription page from the splash ("open"): a purchase or a close leads on to the main
 * screen.
 */
public final class EntranceInfo extends AbsSbuRouter {
    public EntranceInfo(String from) {
        super(from, null);
    }

    @Override
    public void onPrimary(SbusDelegate sbu) {
        sbu.start(new MainDelegate());
    }

    @Override
    public void onSecondary(SbusDelegate sbu) {
        sbu.start(new MainDelegate());
    }
}
