/*
 * Base fragment whose onCreateView builds the view through the subclass's createView, binds it
 * with ButterKnife and then calls initData. View bindings are released in onDestroyView, while the
 * presenter lives until onDestroy, so a fragment whose view is recreated keeps its presenter.
 * Loading and resource release are passed to the host when the host is a BaseActivity, and routing
 * uses ARouter.
 */
package com.jalmebex.libcore.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle3.components.support.RxFragment;

import app.lifecycle.DestroyListener;

public abstract class BaseFragment<P extends DestroyListener> extends RxFragment {
    /**
     * Simple class name, used to tag binding errors.
     */
    public final String className = getClass().getSimpleName();
    public Unbinder unbinder;
    @Nullable
    public P presenter;

    public  View rootView;

    /**
     * May return null; in that case nothing is bound, and initData still runs.
     */
    public abstract View createView(@NonNull final LayoutInflater inflater,
                                       @Nullable final ViewGroup container,
                                       @Nullable final Bundle savedInstanceState);

    public abstract void initData(@Nullable final Bundle savedInstanceState);

    /**
     * Does nothing when the fragment is detached or the host is not a BaseActivity.
     */
    public void releaseResources(){

        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.releaseResources();
        }
    }
    /**
     * showIt false does nothing; showing needs a BaseActivity host, whose dialog is used.
     */
    public void showLoadingIf(boolean showIt){
        if (showIt && getActivity() != null&& getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.showLoading();
        }
    }
    /**
     * Navigation starts from getContext(), which is null once the fragment is detached.
     */
    public void navigateTo(String path, Bundle bundle) {
        ARouter.getInstance().build(path)
                .with(bundle)
                .navigation(getContext());
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                                   @Nullable final ViewGroup container,
                                   @Nullable final Bundle savedInstanceState) {
        rootView = createView(inflater, container, savedInstanceState);
        if (rootView != null) {
            try {
                unbinder = ButterKnife.bind(this, rootView);
            }
            catch (Exception ex) {
                // Wraps the ButterKnife error with the class name and rethrows it, which ends
                // onCreateView before initData is called.
                throw new IllegalStateException(className + ": binding the view failed", ex);
            }
        }
        // initData runs after binding, so bound fields are ready. If binding threw, the error is
        // raised here.
        initData(savedInstanceState);
        return rootView;
    }
    @Override
    public void  onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        this.presenter = null;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding here clears the view references when the view goes away, while the fragment
        // itself may live on.
        if (unbinder != null && unbinder !=Unbinder.EMPTY) {
            unbinder.unbind();
        }
        this.unbinder = null;
    }
}
