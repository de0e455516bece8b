package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Empty-list placeholder shown in place of a list (layout empty_view_recycle). emptyContainer and
 * emptyLayout are other names for emptyView, the root: callers show or hide the whole placeholder.
 */
public abstract class EmptyViewRecycleBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout emptyContainer;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final LinearLayout emptyView;

    public EmptyViewRecycleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout emptyView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyContainer = emptyView;
        this.emptyLayout = emptyView;
        this.emptyView = emptyView;
    }

}
