/*
 * Base for the library's dialogs: an AppCompatDialog that reports the display size in pixels
 * through the application context's WindowManager, and wraps show and dismiss so a throwing call
 * is logged by LogUtils instead of propagating.
 */
package com.jalmebex.libcore.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.blankj.utilcode.util.LogUtils;

/**
 * 基础Dialog父类
 */
public class BaseDialog extends AppCompatDialog {
    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * A fresh DisplayMetrics is filled from the default display on each call, so nothing is cached
     * between calls; subclasses use the result to size their windows.
     */
    public int getScreenHeight() {
        DisplayMetrics dm;
        dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public int getScreenWidth() {
        DisplayMetrics dm;
        dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void dismiss(){
        try {
            super.dismiss();
        }catch (Exception e){
            LogUtils.e(e);
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        }catch (Exception e){
            LogUtils.e(e);
        }
    }
}
