/*
 * Holds process-wide app state in one lazily made instance: the Application, screen size, a
 * preferences object and whether any activity is visible. init must run first, since getContext
 * and getPrefs read the static application that only init sets. init records screen metrics, then
 * configures logging, ARouter, the default status layouts, the activity lifecycle callbacks and
 * toasts in that order. The callbacks keep foreground and justStarted current by counting started
 * activities.
 */
package app.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatDelegate;

import com.jalmebex.libcore.R;

import app.util.AppPreferences;
import app.util.StatusLayoutManager;
import app.util.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class AppManager {

    /**
     * Created on the first getInstance call; being public, it can also be read or replaced
     * directly.
     */
    public static AppManager instance;
    public static Application application;

    public int screenWidth;
    public int screenHeight;
    public float aspectRatio;
    public String channel = "";
    /**
     * True only when the latest activity start happened while no activity was started, that is on
     * launch or on return from the background.
     */
    public boolean justStarted;
    public boolean foreground;

    public AppPreferences prefs;

    /**
     * Creation happens inside the class lock, so concurrent first calls still make a single
     * instance.
     */
    public static AppManager getInstance() {
        synchronized (AppManager.class) {
            if (instance == null) {
                instance = new AppManager();
            }
        }
        return instance;
    }

    public Context getContext() {
        return application.getApplicationContext();
    }

    /**
     * Built on first use from the application context; init resets it so it is rebuilt against the
     * new application.
     */
    public AppPreferences getPrefs() {
        if (prefs == null) {
            prefs = new AppPreferences(getContext());
        }
        return prefs;
    }

    public String getChannel() {
        return channel;
    }

    public void init(Application application) {
        // This writes the static field, so every AppManager sees the same application.
        this.application = application;
        // preferences of an earlier application object are not this one's
        prefs = null;
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        // Cast before dividing so integer division does not give 0; for example 1080 by 2340
        // pixels gives about 0.46.
        aspectRatio = (float) screenWidth / screenHeight;

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        initAppConfig();

        initThirdParty();

        initStatusLayouts();

        registerActivityCallbacks(application);

        ToastUtils.init(application);
    }

    public final void initThirdParty() {
        ARouter.init(application);
    }

    public final void initStatusLayouts() {
        StatusLayoutManager
                .getInstance()
                .defaultLayout(R.layout.default_view)
                .emptyLayout(R.layout.empty_view)
                .errorLayout(R.layout.error_view)
                .loadingLayout(R.layout.loading_view);
    }

    public final void initAppConfig() {
        PrettyFormatStrategy config = PrettyFormatStrategy.newBuilder()
                .tag("AppConfig")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(config));
    }

    /**
     * True when height is at least twice the width: 1080 by 2160 gives exactly 0.5 and counts,
     * 1080 by 1920 gives 0.5625 and does not.
     */
    public boolean isSmallScreen() {
        return aspectRatio <= 0.5f;
    }

    public float getDefaultRatio() {
        return 0;
    }

    public final void registerActivityCallbacks(Application application) {
        /*
         * Setup the lifecycle callbacks.
         */
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // 处于started状态的Activity数量，用于判断应用是否在前台
            private int activityCount = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Read before the increment, so the first start after a count of zero sets true
                // and any start while another activity is still started sets false.
                justStarted = activityCount == 0;
                activityCount++;
                foreground = true;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // When one activity opens another, Android starts the new one before stopping the
                // old, so the count does not reach zero during in-app navigation and foreground
                // stays true.
                activityCount--;
                if (activityCount == 0) {
                    foreground = false;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Null until a caller assigns a timer; this class never starts or cancels it.
     */
    public CountDownTimer countDownTimer = null;
}
