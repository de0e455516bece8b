package com.qw.soul.permission.request.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Special;

import h.x.a.a.d.a_2;
import h.x.a.a.d.b_2;
import h.x.a.a.d.c_2;

/**
 * 权限申请支撑Fragment
 */
public class PermissionFragment extends Fragment {

    public static final String TAG = PermissionFragment.class.getSimpleName();

    public b_2 permissionCallback;
    public c_2 specialCallback;
    public a_2 activityResultCallback;

    public Special special;

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        final Permission[] permissionResults = new Permission[permissions.length];
        if (grantResults == null) {
            return;
        }
        // runtime permission request
        if (requestCode == 1024) {
            for (int i = 0; i < permissions.length; i++) {
                final Permission result = new Permission(
                        permissions[i],
                        grantResults[i],
                        shouldShowRequestPermissionRationale(permissions[i]));
                permissionResults[i] = result;
            }
        }
        if (permissionCallback != null && h.x.a.a.b_2.a(getActivity())) {
            permissionCallback.a(permissionResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if (!h.x.a.a.b_2.a(activity)) return;
        // 2048: special permission request, 4096: plain activity result
        if (requestCode == 2048 && special != null && specialCallback != null) {
            h.x.a.a.e.b_2 checker = new h.x.a.a.e.b_2(activity, special);
            if (checker.a()) {
                specialCallback.b(special);
            } else {
                specialCallback.a(special);
            }
        } else if (requestCode == 4096 && activityResultCallback != null) {
            activityResultCallback.a(data);
        }
    }
}
