/*
 * Keeps final references to the bar's views, set once by the constructor, which takes four views
 * but fills six fields because two fields are aliases. BindToolBarTransNewBindingImpl supplies the
 * views from its mapped slots.
 */
package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Transparent title bar included by screens (layout bind_tool_bar_trans_new). titleView is a second
 * name for title, and actionButton for rightText: callers use either.
 */
public abstract class BindToolBarTransNewBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionButton;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RelativeLayout topBar;

    public BindToolBarTransNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backImage, TextView rightText, TextView title, RelativeLayout topBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Same object as rightText, so text or a listener set through either name shows on the one
        // view.
        this.actionButton = rightText;
        this.backImage = backImage;
        this.rightText = rightText;
        this.title = title;
        // Same object as title; e.g. titleView.setText changes what title.getText returns.
        this.titleView = title;
        this.topBar = topBar;
    }

}
