package app.abtest;

import com.module.horoscope.sbu.SbusDelegate;

import java.io.Serializable;

/**
 * What opened the subscription page (its source, "open", "icon", "lucky", ...) and where the page
 * goes after a purchase (primary) or a close (secondary): by default back to the page that opened it.
 */
public abstract class AbsSbuRouter implements Serializable {
    private final String from;
    private final String switchType;

    public AbsSbuRouter(String from, String switchType) {
        this.from = from;
        this.switchType = switchType;
    }

    public String getFrom() {
        return from;
    }

    public String getSwitchType() {
        return switchType;
    }

    public void onPrimary(SbusDelegate sbu) {
        sbu.openDirectly();
    }

    public void onSecondary(SbusDelegate sbu) {
        sbu.openDirectly();
    }

    public final void onPurchaseSuccess(SbusDelegate sbu) {
        onPrimary(sbu);
    }

    public final void notifyClose(SbusDelegate sbu) {
        onSecondary(sbu);
    }
}
