/*
 * Base activity that fixes the font scale at 1.0 in attachBaseContext. In onCreate it registers
 * itself with ActivityStack, creates the LoadingDialog, inflates and ButterKnife-binds the layout
 * from getLayoutId, then hands over to the subclass's initData. onDestroy undoes these steps: it
 * removes the activity from the stack, unbinds views, notifies the presenter and releases the
 * dialog. It also offers helpers for the status bar, loading dialog, keyboard and ARouter
 * navigation, and its CustomAdapt methods give AutoSize the sizes held by AppManager.
 */
package com.jalmebex.libcore.mvp;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import app.lifecycle.DestroyListener;
import app.util.ActivityStack;
import app.util.AppUtils;
import app.util.ConfigUtils;
import app.util.LoadingDialog;
import app.util.StatusBarUtils;
import app.base.AppManager;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * P is the presenter type; the only call made on it is onDestroy, from this class's onDestroy.
 */
public abstract class BaseActivity<P extends DestroyListener> extends RxAppCompatActivity implements CustomAdapt {

        /**
         * Null before onCreate and after onDestroy, so every use below checks it first.
         */
        public LoadingDialog loadingHelper;
        public Context activity;

        @Nullable
        public P presenter;

        /**
         * Only fontScale is overridden, so text is laid out at scale 1.0 whatever size the user
         * picked in system settings; a system scale of 1.3 has no effect on sp values here.
         */
        public static Context withDefaultFontScale(Context base) {
                Configuration configuration = base.getResources().getConfiguration();
                configuration.fontScale = 1.0f; // 强制 1 倍字体
                return base.createConfigurationContext(configuration);
        }

        @Override
        public void attachBaseContext(Context newBase) {
                // Runs before onCreate, so every resource the activity loads already sees the
                // fixed font scale.
                Context wrapped = withDefaultFontScale(newBase);
                super.attachBaseContext(wrapped);
        }
/**
 * Set only when a non-zero layout was bound; it stays null otherwise, which onDestroy allows for.
 */
public Unbinder unbinder;


        public abstract void initData(@Nullable final Bundle savedInstanceState);

        /**
         * Returning 0 skips setContentView and ButterKnife binding, leaving the subclass to set up
         * its view itself.
         */
        public abstract int getLayoutId(@Nullable final Bundle savedInstanceState);


        @Override
        public void onCreate(final Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                activity = this;
                // Pushed before the layout step can fail, and matched by the remove at the start
                // of onDestroy.
                ActivityStack.getInstance().push(this);
                // Created before getLayoutId and initData run, so both may already show the
                // loading dialog.
                loadingHelper = new LoadingDialog(this);
                // Exceptions from getLayoutId, setContentView or binding go to LogUtils.e and are not
                // rethrown, so onCreate still reaches initData.
                try {
                        final int layoutId = getLayoutId(savedInstanceState);
                        if (layoutId != 0) {
                                setContentView(layoutId);
                                unbinder= ButterKnife.bind(this);
                        }
                } catch (Exception e) {
                        LogUtils.e(e);
                }
                initData(savedInstanceState);
        }

        @Override
        public  void onDestroy() {
                // Removed first, so the stack no longer holds this activity even if a later
                // teardown step throws.
                ActivityStack.getInstance().remove(this);
                super.onDestroy();
                // Unbinder.EMPTY is what ButterKnife returns for a target with no bindings, and it
                // needs no unbind.
                if (unbinder != null && unbinder !=Unbinder.EMPTY) unbinder.unbind();
                this.unbinder = null;
                if (presenter != null) presenter.onDestroy();
                this.presenter = null;
                if (null != loadingHelper) {
                        loadingHelper.release();
                        loadingHelper = null;
                }

        }
        /**
         * colorId is a color resource id; it is resolved through ContextCompat before being handed
         * to ConfigUtils along with the options chained below.
         */
        public void setStatusBarColor(View view,int colorId){
                ConfigUtils.with(BaseActivity.this,true)
                        .invertColors(false)//颜色反转
                        .blackNavigationBar()//底部导航栏黑色
                        .statusBarColor(ContextCompat.getColor(BaseActivity.this,colorId))//顶部状态栏
                        .apply();
        }

        /**
         * After applying the status bar style, this gives view a top margin equal to the status
         * bar height, so its content starts just below the bar; the other margins are set to 0.
         */
        public void applyStatusBarPadding(View view, boolean showWhiteStatusBarWords){
                ConfigUtils.with(BaseActivity.this, showWhiteStatusBarWords)
                        .apply();
                int statusBarHeight = StatusBarUtils.getStatusBarHeight(getHostContext());
                AppUtils.setViewMargins(view, 0,statusBarHeight,0,0);
        }

        @Override
        public void onBackPressed() {
                super.onBackPressed();
        }

        /**
         * Only true has an effect; false leaves the dialog as it is, and hiding goes through
         * releaseLoader.
         */
        public void setLoading(boolean visible) {
                if (visible) {
                        showLoading();
                }
        }

        public void hideKeyboard()
        {
                KeyboardUtils.hideSoftInput(this);

        }

        public void setContentView(int layoutId)
        {
                super.setContentView(layoutId);
        }

        public void showLoading() {
                if (loadingHelper != null) {
                        loadingHelper.show(this);
                }
        }

        /**
         * The text is set before show, so the dialog opens with this message.
         */
        public void showLoadingMessage(String message){
                if(loadingHelper!=null) {
                        loadingHelper.setMessage(message);
                        loadingHelper.show(this);
                }
        }

        /**
         * path is an ARouter route; the bundle becomes the target's extras, and navigation starts
         * from getHostContext.
         */
        public void navigateTo(String path, Bundle bundle) {
                ARouter.getInstance().build(path)
                        .with(bundle)
                        .navigation(getHostContext());
        }

        /**
         * AutoSize design size, read from AppManager and shared by every subclass.
         */
        @Override
        public float getSizeInDp() {
                return AppManager.getInstance().getDefaultRatio();
        }

        /**
         * When AppManager reports a small screen, AutoSize scales by width; otherwise it scales by
         * height.
         */
        @Override
        public boolean isBaseOnWidth() {
                return AppManager.getInstance().isSmallScreen();
        }

        /**
         * Dismisses the dialog but keeps the LoadingDialog object for reuse; any exception from
         * dismiss is swallowed, so callers need not guard the call.
         */
        public void releaseLoader() {
                try {
                        if (loadingHelper != null) {
                                loadingHelper.dismiss();
                        }
                } catch (Exception ex) {

                }
        }
        /**
         * Hook reached by view-model dismiss-loading events and by fragments; subclasses can
         * extend it but should keep the call to releaseLoader.
         */
        public void releaseResources() {
                releaseLoader();
        }
        /**
         * Context used for navigation and the status bar height; a subclass may override it to
         * start routes from another context.
         */
        public Context getHostContext(){
                return this;
        }
}
