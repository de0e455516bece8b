/*
 * Holds the public view handles for the personal-item row: left icon, title, count badge, right
 * text, arrow and switch image. The Impl subclass finds the views and passes them in, and this
 * class only stores them.
 */
package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The row that com.jalmebex.widget.CustomPersonalItem inflates into itself (layout
 * custom_personal_item): icon, title, count badge, right text, arrow and switch.
 */
public abstract class CustomPersonalItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView countTextView;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView nextIcon;
    @NonNull
    public final TextView rightTextView;
    /**
     * An ImageView, so it has no checked state of its own; any on or off look has to come from the
     * image it shows.
     */
    @NonNull
    public final ImageView switchControl;
    @NonNull
    public final TextView titleView;

    /**
     * The views come in alphabetical order of the field names, not in the slot order the Impl
     * uses.
     */
    public CustomPersonalItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView countTextView, ImageView leftIcon, ImageView nextIcon, TextView rightTextView, ImageView switchControl, TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countTextView = countTextView;
        this.leftIcon = leftIcon;
        this.nextIcon = nextIcon;
        this.rightTextView = rightTextView;
        this.switchControl = switchControl;
        this.titleView = titleView;
    }

}
