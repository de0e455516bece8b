/*
 * An AndroidX version of the permission-support fragment that forwards permission and activity
 * results to listener fields set by its owner. It differs in that it retains its instance across
 * configuration changes. Code 1024 builds one Permission per requested name from its grant result
 * and rationale flag. Code 2048 asks SpecialChecker whether the stored Special is now granted.
 * Code 4096 passes the returned Intent to the app-details callback. Results are dropped if the
 * activity is unavailable.
 */
package com.qw.soul.permission.request.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Special;

import com.qw.soul.permission.PermissionTools;
import com.qw.soul.permission.callbcak.GoAppDetailCallBack;
import com.qw.soul.permission.callbcak.RequestPermissionListener;
import com.qw.soul.permission.callbcak.SpecialPermissionListener;
import com.qw.soul.permission.checker.SpecialChecker;

/**
 * 权限申请支撑Fragment
 */
public class PermissionSupportFragment extends Fragment {

    public static final String TAG = PermissionSupportFragment.class.getSimpleName();

    /**
     * Public listener fields set by the requester. A null field silently swallows its result.
     */
    public RequestPermissionListener permissionCallback;
    public SpecialPermissionListener specialCallback;
    public GoAppDetailCallBack activityResultCallback;

    /**
     * Must be assigned before a 2048 request; otherwise onActivityResult ignores that result.
     */
    public Special special;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps the listeners and special through rotation, so a result that
        // arrives after the activity is recreated still reaches its callback.
        setRetainInstance(true);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The array is sized before the request code is checked. A code other than 1024 therefore
        // delivers an array of nulls of the same length.
        final Permission[] permissionResults = new Permission[permissions.length];
        if (grantResults == null) {
            return;
        }
        // runtime permission request
        if (requestCode == 1024) {
            for (int i = 0; i < permissions.length; i++) {
                // Index i of grantResults is paired with permissions[i]; the platform supplies the
                // two arrays in step.
                final Permission result = new Permission(
                        permissions[i],
                        grantResults[i],
                        shouldShowRequestPermissionRationale(permissions[i]));
                permissionResults[i] = result;
            }
        }
        // Results for a finished or unavailable host, as judged by PermissionTools, are not
        // delivered.
        if (permissionCallback != null && PermissionTools.isActivityAvailable(getActivity())) {
            permissionCallback.onPermissionResult(permissionResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentActivity activity = getActivity();
        if (!PermissionTools.isActivityAvailable(activity)) return;
        // 2048: special permission request, 4096: plain activity result
        if (requestCode == 2048 && special != null && specialCallback != null) {
            SpecialChecker checker = new SpecialChecker(activity, special);
            // The grant decision ignores resultCode and comes entirely from re-checking the
            // current state.
            if (checker.check()) {
                specialCallback.onGranted(special);
            } else {
                specialCallback.onDenied(special);
            }
        } else if (requestCode == 4096 && activityResultCallback != null) {
            activityResultCallback.onBackFromAppDetail(data);
        }
    }
}
