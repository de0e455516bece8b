/*
 * Holds the eight views of the bottom confirmation card with a picture. Each is public and final
 * and is set once in the constructor, so a screen reaches every view straight through these fields
 * without any id lookup.
 */
package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Bottom card with a title, a picture, a check box and two buttons (layout
 * pop_bottom_img_sure_layout). rootLayout is the root that fills the window.
 */
public abstract class PopBottomImgSureLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView ivCenterBg;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ConstraintLayout popLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvTitle;

    /**
     * Arguments come in alphabetical field order. ivCenterBg and ivClose share a type, and so do
     * the three TextViews, so a swapped argument still compiles but binds the wrong view.
     */
    public PopBottomImgSureLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox, ImageView ivCenterBg, ImageView ivClose, ConstraintLayout popLayout
        , RelativeLayout rootLayout, TextView tvLeft, TextView tvRight, TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.ivCenterBg = ivCenterBg;
        this.ivClose = ivClose;
        this.popLayout = popLayout;
        this.rootLayout = rootLayout;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

}
