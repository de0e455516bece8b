/*
 * Fragment base for pagers that builds and binds its view in onCreateView but holds loadData back
 * until the page is both created and visible. The isPrepared flag links onCreateView and
 * setUserVisibleHint: it is raised once the view exists and dropped as soon as loadData runs, so
 * loadData fires once per view creation. lazyLoadData, by contrast, runs on every view creation
 * whatever the visibility.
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

import com.trello.rxlifecycle3.components.support.RxFragment;

import app.lifecycle.DestroyListener;

public abstract class BaseLazyLoadFragment<P extends DestroyListener> extends RxFragment {
    public final String className = getClass().getSimpleName();
    public Unbinder unbinder;
    @Nullable
    public P presenter;
    /**
     * True from view creation until loadData has run or the view is destroyed.
     */
    public boolean isPrepared=false;
    public View rootView;

    public abstract View   createView(@NonNull final LayoutInflater inflater,
                                       @Nullable final ViewGroup container,
                                       @Nullable final Bundle savedInstanceState);

    public abstract void lazyLoadData();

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
                // Binding errors are only printed; the lifecycle continues with unbinder left
                // null.
                ex.printStackTrace();
            }
        }
        lazyLoadData();
        // Example: a page created off-screen sets this to true with the hint false, so loading
        // waits for setUserVisibleHint(true); a page already visible loads right below and clears
        // the flag.
        isPrepared = true;
        if (getUserVisibleHint()){
            loadData();
            isPrepared=false;
        }
        return rootView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        this.presenter = null;
        isPrepared=false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null && unbinder !=Unbinder.EMPTY) {
            unbinder.unbind();
        }
        this.unbinder = null;
        // Cleared so that a visibility hint arriving while there is no view does not call
        // loadData.
        isPrepared=false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Needs both a created view and visibility; later visibility changes do nothing until the
        // view is created again.
        if (isPrepared&&isVisibleToUser) {
            loadData();
            isPrepared=false;
        }
    }

    public abstract void loadData ();
}
