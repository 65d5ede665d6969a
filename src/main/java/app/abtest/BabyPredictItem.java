/*
 * Routes two actions on a SbusDelegate. When showAsBaby is set, both actions open the delegate
 * directly. Otherwise the primary action starts the ethnicity chooser for "baby" without asking
 * for a result, and the secondary action starts the baby result screen with no template data.
 */
package app.abtest;

import com.module.horoscope.main.baby.BabyPredictResultDelegate;
import com.module.horoscope.main.face.ChooseEthnicityDelegate;
import com.module.horoscope.main.face.TemplateData;
import com.module.horoscope.sbu.SbusDelegate;

import java.io.Serializable;

public final class BabyPredictItem extends AbsSbuRouter implements Serializable {
    private boolean showAsBaby = false;

    public BabyPredictItem(String sbu, boolean show) {
        super(sbu, null);
        this.showAsBaby = show;
    }

    @Override
    public final void onPrimary(SbusDelegate sbu) {

        // A null delegate makes the primary action a no-op.
        if (sbu == null) {
            return;
        }

        if (showAsBaby) {
            sbu.openDirectly();
            return;
        }

        sbu.start(ChooseEthnicityDelegate.newInstance("baby").setNeedResult(false));
    }

    @Override
    public final void onSecondary(SbusDelegate sbu) {
        if (showAsBaby) {
            sbu.openDirectly();
            return;
        }
        sbu.start(BabyPredictResultDelegate.newInstance((TemplateData) null));
    }
}
