package ext.base.module.ad;

import app.callback.BooleanCallback;
import app.util.AppUtils;

/**
 * Tells whether ads are switched on for this install (the SHOW_AD flag of the app config).
 */
public class AdSwitch {

    public static void check(BooleanCallback callback) {
        if (callback != null) {
            callback.onValue(AppUtils.isShowAd());
        }
    }
}
