package lib.common.core.sdk;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Sets up the utility SDK (blankj utilcode) with the application, which its own content provider
 * would do in a merged manifest.
 */
public class SdkSetup {

    public static void init(Context context) {
        Utils.init((Application) context.getApplicationContext());
    }
}
