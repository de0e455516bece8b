package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Bottom sheet with cancel / save on top of a list (layout dialog_pop_list_bottom_cancle). The
 * root fills the window; a tap on it outside the sheet reaches its listener.
 */
public abstract class DialogPopListBottomCancleBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView saveText;

    public DialogPopListBottomCancleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cancelText, RecyclerView recyclerView, RelativeLayout rootLayout, TextView saveText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.saveText = saveText;
    }

}
