/*
 * Counts started activities to tell when the whole app goes to the background and when it comes
 * back, then acts on the "LifeBack" preference at that return. When the count drops to zero
 * outside a configuration change, onActivityStopped sets returnPending. The next onActivityStarted
 * clears the flag, then reads LifeBack once and empties it. For "isShowADBtn" or "isVideoADBtn" it
 * may finish the returning activity. For any other value except "isShowAd" it asks
 * AdHelper.maybeShowSplashAd for a full-screen video.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fl.login.mvvm.userlogin.LoginActivity;

import cq.fl.syyybsq.mvvm.welcome.WelcomeActivity;

import app.base.AppManager;
import app.util.ActivityStack;
import app.util.AppUtils;

public class ActivityLifecycleWatcher implements Application.ActivityLifecycleCallbacks {
    /**
     * Activities between onActivityStarted and onActivityStopped; e.g. A starts (1), B starts (2),
     * A stops (1), B stops (0), which counts as backgrounding.
     */
    public int startedCount = 0;
    /**
     * Set when the app goes to the background; consumed by the next start.
     */
    public boolean returnPending = false;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        Log.d("ActivitySelfManager", "onActivityCreated");
        // Records a new activity as current before it resumes, so ActivityStack lookups see it
        // right away.
        ActivityStack.getInstance().setResumedActivity(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Log.d("ActivitySelfManager", "onActivityStarted");
        startedCount++;
        // 应用从后台回到前台
        if (returnPending) {
            String MainName = AppManager.getInstance().getPrefs().getString("APP_MAIN_NAME", "");
            String AppName = AppManager.getInstance().getPrefs().getString("APP_AD_OPEN_NAME", "");
            // Cleared before the page checks, so a return onto the welcome or login page still
            // uses up the flag but leaves LifeBack untouched.
            returnPending = false;
            if (!WelcomeActivity.class.getName().equals(activity.getClass().getName() + "")
                    && !LoginActivity.class.getName().equals(activity.getClass().getName() + "")
            ) {
                String LifeBack = AppManager.getInstance().getPrefs().getString("LifeBack", "");
                // Emptied at once so the stored value acts on this single return only.
                AppManager.getInstance().getPrefs().putString("LifeBack", "");
                if (LifeBack.equals("isShowADBtn")) {
                    final Activity activity2 = ActivityStack.getInstance().getCurrentActivity();
                    // Both stored page names must be non-empty, or nothing happens.
                    if (activity2 != null && !AppUtils.isEmpty2(MainName) && !AppUtils.isEmpty2(AppName)) {
                        // The returning activity is finished only when the page ActivityStack
                        // holds is neither the main page nor the ad-open page, and only if it is
                        // not the task root.
                        if (!MainName.equals(activity2.getClass().getName() + "") && !AppName.equals(activity2.getClass().getName() + "")) {
                            if (!activity.isTaskRoot()) {
                                activity.finish();
                            }
                        }
                    }
                } else if (LifeBack.equals("isVideoADBtn")) {
                    final Activity activity2 = ActivityStack.getInstance().getCurrentActivity();
                    if (activity2 != null && !AppUtils.isEmpty2(MainName) && !AppUtils.isEmpty2(AppName)) {
                        if (!MainName.equals(activity2.getClass().getName() + "") && !AppName.equals(activity2.getClass().getName() + "")) {
                            if (!activity.isTaskRoot()) {
                                activity.finish();
                            }
                        }
                    }
                } else {
                    // "isShowAd" is written by AdHelper when an ad has just shown, so that return
                    // gets no splash; an empty value does get one.
                    if (!LifeBack.equals("isShowAd")) {
                        AdHelper.maybeShowSplashAd(activity);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResumed(final @androidx.annotation.NonNull Activity activity) {
        Log.d("PowerSsr", "onActivityResumed");
        ActivityStack.getInstance().setResumedActivity(activity);
    }

    @Override
    public void onActivityStopped(@androidx.annotation.NonNull Activity activity) {
        Log.d("ActivitySelfManager", "onActivityStopped");
        // A configuration change stops and restarts an activity without leaving the app, so
        // reaching zero then is not treated as backgrounding.
        if (--startedCount == 0 && !activity.isChangingConfigurations()) {
            returnPending = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(@androidx.annotation.NonNull Activity activity, @androidx.annotation.NonNull Bundle outState) {
        Log.d("ActivitySelfManager", "onActivitySaveInstanceState");

    }

    @Override
    public void onActivityDestroyed(@androidx.annotation.NonNull Activity activity) {
        Log.d("ActivitySelfManager", "onActivityDestroyed");
    }

    @Override
    public void onActivityPaused(@androidx.annotation.NonNull Activity activity) {
        Log.d("ActivitySelfManager", "onActivityPaused");

    }
}
