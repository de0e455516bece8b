/*
 * Keeps final references to the bar's two views, set once by the constructor;
 * BindSysToolBarWhiteBindingImpl fills them from its mapped slots, and the root view stays in that
 * subclass.
 */
package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * White title bar with a back arrow and a title (layout bind_sys_tool_bar_white).
 */
public abstract class BindSysToolBarWhiteBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    /**
     * Filled from slot 2, the view with id R.id.tool_bar_title.
     */
    @NonNull
    public final TextView titleText;

    public BindSysToolBarWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backImage, TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.titleText = titleText;
    }

}
