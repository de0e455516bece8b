package ext.base.module.ad;

import app.callback.BooleanCallback;
import app.util.AppUtils;

/**
 * Tells whether to show an ad: ads are switched on for this install (the SHOW_AD flag of the app config) and the
 * user is a free user without VIP, the app's rule for every ad.
 */
public class AdSwitch {

    public static void check(BooleanCallback callback) {
        if (callback != null) {
            callback.onValue(AppUtils.isShowAd() && !AppUtils.isVipUser() && AppUtils.isFreeUser());
        }
    }
}
