/*
 * Each Builder holds the choices for one activity, and nothing is changed until apply() runs. The
 * setters only change fields and return the builder, so they can be chained in any order before
 * apply(). A builder can be applied again, for example after the window is recreated.
 */
package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar and navigation bar styling: ConfigUtils.with(activity, whiteWords) gives a builder
 * whose apply() lays the content under a transparent status bar, with white or dark status bar
 * icons.
 */
public class ConfigUtils {

    public static Builder with(Activity activity, boolean whiteStatusBarWords) {
        return new Builder(activity, whiteStatusBarWords);
    }

    public static class Builder {
        private final Activity activity;
        private boolean whiteWords;
        private int statusBarColor = Color.TRANSPARENT;
        private Integer navigationBarColor;

        Builder(Activity activity, boolean whiteWords) {
            this.activity = activity;
            this.whiteWords = whiteWords;
        }

        /**
         * When invert is false the choice is left as it is, so callers can pass a condition
         * straight through.
         */
        public Builder invertColors(boolean invert) {
            if (invert) {
                whiteWords = !whiteWords;
            }
            return this;
        }

        public Builder blackNavigationBar() {
            // The navigation bar stays null, and so untouched, unless this method is called.
            navigationBarColor = Color.BLACK;
            return this;
        }

        public Builder statusBarColor(int color) {
            statusBarColor = color;
            return this;
        }

        public void apply() {
            Window window = activity.getWindow();
            // The translucent flag is cleared and system bar backgrounds are drawn so that the
            // window paints the colour given to setStatusBarColor.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
            if (navigationBarColor != null) {
                window.setNavigationBarColor(navigationBarColor);
            }
            // LAYOUT_FULLSCREEN lays the content under the status bar, and LAYOUT_STABLE keeps the
            // reported insets steady as the bars change.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // Dark icons need the light-status-bar flag, which exists from API 23 (M). On older
            // devices the icons stay white even when dark words are asked for.
            if (!whiteWords && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }
}
