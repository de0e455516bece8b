/*
 * Keeps final references to the bar's views, set once by the constructor;
 * BindToolBarWhiteNewBindingImpl casts its mapped slots into these parameters, so screens reach
 * the views without looking them up.
 */
package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * White title bar (layout bind_tool_bar_white_new): back arrow, title and a right-hand text.
 */
public abstract class BindToolBarWhiteNewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final TextView title;
    /**
     * The bar's root view, filled from slot 0; the other three come from slots 1 to 3.
     */
    @NonNull
    public final RelativeLayout topBar;

    public BindToolBarWhiteNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backImage, TextView rightText, TextView title, RelativeLayout topBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.rightText = rightText;
        this.title = title;
        this.topBar = topBar;
    }

}
