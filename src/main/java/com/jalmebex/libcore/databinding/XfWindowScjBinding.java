/*
 * Holds the five views of a list page with back and more icons, a title and a RecyclerView, as
 * public final fields set once in the constructor.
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
 * Floating-window page of the favourites (layout xf_window_scj): back, title, more and the list.
 */
public abstract class XfWindowScjBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView moreImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;

    /**
     * Parameter order is alphabetical. backImage and moreImage are both ImageViews, so passing
     * them swapped compiles but puts each icon in the other's field.
     */
    public XfWindowScjBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backImage, ImageView moreImage, RecyclerView recyclerView, ConstraintLayout rootLayout, TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.moreImage = moreImage;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

}
