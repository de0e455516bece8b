// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions): reads the grant state with
// ContextCompat.checkSelfPermission and asks for what is missing through the activity's result
// registry (ActivityCompat.requestPermissions underneath), then reports onGranted and/or onDenied
// on the main thread.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {
    private static final AtomicInteger REQUESTS = new AtomicInteger();
    private static final int REQUEST_CODE = 0x5850;

    private final Context context;
    private final LinkedHashSet<String> permissions = new LinkedHashSet<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        if (permissions != null) {
            this.permissions.addAll(Arrays.asList(permissions));
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        final List<String> asked = new ArrayList<>(permissions);
        if (denied(context, asked).isEmpty()) {
            callback.onGranted(asked, true);
            return;
        }
        final Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            // Nothing to ask from: report the state as it is.
            report(context, null, asked, callback);
            return;
        }
        // Special permissions such as SYSTEM_ALERT_WINDOW are checked and requested here like
        // runtime ones; the library sends them to their system settings pages instead.
        final String[] missing = denied(activity, asked).toArray(new String[0]);
        if (activity instanceof ComponentActivity) {
            final String key = "XXPermissions#" + REQUESTS.incrementAndGet();
            final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(key,
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        launcher[0].unregister();
                        report(activity, activity, asked, callback);
                    });
            launcher[0].launch(missing);
        } else {
            // A plain activity gets the result itself; the state is read when it comes back to the front.
            final Application app = activity.getApplication();
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity a) {
                    if (a != activity) return;
                    app.unregisterActivityLifecycleCallbacks(this);
                    report(activity, activity, asked, callback);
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
            ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE);
        }
    }

    /** onGranted(all, true); or onGranted(the granted ones, false) if any, then onDenied(the rest, never). */
    private static void report(Context context, Activity activity, List<String> asked, OnPermissionCallback callback) {
        List<String> denied = denied(context, asked);
        if (denied.isEmpty()) {
            callback.onGranted(asked, true);
            return;
        }
        List<String> granted = new ArrayList<>(asked);
        granted.removeAll(denied);
        boolean never = false;
        if (activity != null) {
            for (String p : denied) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                    never = true;
                    break;
                }
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        callback.onDenied(denied, never);
    }

    private static List<String> denied(Context context, List<String> asked) {
        List<String> denied = new ArrayList<>();
        for (String p : asked) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        return denied;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
