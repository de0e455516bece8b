/*
 * Holds the four views of a list page, a back icon, a list, a root and a title, as public final
 * fields set once in the constructor. Unlike XfWindowScjBinding, it has no more icon.
 */
package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Floating-window page listing voices (layout xf_window_yy): back, title and the list.
 */
public abstract class XfWindowYyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;

    /**
     * Arguments come alphabetically as back, list, root, title, matching the slot indexes 1, 3, 0,
     * 2 that XfWindowYyBindingImpl passes.
     */
    public XfWindowYyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backImage, RecyclerView recyclerView, ConstraintLayout rootLayout, TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

}
