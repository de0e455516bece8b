// Stand-in for EasyFloat's overlay permission helper (com.lzf.easyfloat.permission.PermissionUtils):
// checks Settings.canDrawOverlays and opens the system's overlay permission page, reporting the
// state when the user comes back from it.
package com.lzf.easyfloat.permission;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

import java.util.concurrent.atomic.AtomicInteger;

public final class PermissionUtils {
    private static final AtomicInteger REQUESTS = new AtomicInteger();

    private PermissionUtils() {
    }

    public static boolean checkPermission(Context context) {
        // Below Android 6 this stub reports the overlay permission as granted on every device,
        // while EasyFloat itself runs vendor-specific ROM checks there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static void requestPermission(Activity activity, OnPermissionResult result) {
        if (checkPermission(activity)) {
            result.permissionResult(true);
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        try {
            if (activity instanceof ComponentActivity) {
                final String key = "EasyFloat#" + REQUESTS.incrementAndGet();
                final ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
                launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(key,
                        new ActivityResultContracts.StartActivityForResult(), r -> {
                            launcher[0].unregister();
                            result.permissionResult(checkPermission(activity));
                        });
                launcher[0].launch(intent);
            } else {
                activity.startActivity(intent);
                reportOnResume(activity, result);
            }
        } catch (ActivityNotFoundException e) {
            result.permissionResult(false);
        }
    }

    private static void reportOnResume(Activity activity, OnPermissionResult result) {
        final Application app = activity.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity a) {
                if (a != activity) return;
                app.unregisterActivityLifecycleCallbacks(this);
                result.permissionResult(checkPermission(activity));
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) app.unregisterActivityLifecycleCallbacks(this);
            }

            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }
        });
    }
}
