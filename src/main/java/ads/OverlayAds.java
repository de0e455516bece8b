package ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cq.fl.syyybsq.R;

import app.base.AppManager;
import app.callback.BooleanCallback;

/**
 * The "plaque" overlay shown over a page after a full-screen ad: an ad button (xf_window_ad_btn)
 * at the end edge of the page. A tap reports true to the callback.
 */
public class OverlayAds {

    /**
     * closeOnClick: the button leaves the page once it is tapped. The button also goes with the
     * page when the page finishes.
     */
    public static void showSplashOverlay(Activity activity, boolean closeOnClick, BooleanCallback clicked) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            View overlay = LayoutInflater.from(activity).inflate(R.layout.xf_window_ad_btn, decor, false);
            overlay.findViewById(R.id.name_tv).setOnClickListener(v -> {
                if (closeOnClick) {
                    decor.removeView(overlay);
                }
                if (clicked != null) {
                    clicked.onValue(true);
                }
            });
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
            decor.addView(overlay, lp);
        });
    }

    /**
     * True while one of the app's pages is started (AppManager counts them) and the given page is
     * still there.
     */
    public static boolean isAppForeground(Activity activity) {
        return activity != null && !activity.isFinishing() && AppManager.getInstance().foreground;
    }
}
