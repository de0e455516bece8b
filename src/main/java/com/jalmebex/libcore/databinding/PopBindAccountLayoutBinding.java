/*
 * Holds the three views of the account-binding card: two text options and a cancel icon, each
 * fixed at construction and never reassigned.
 */
package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Card offering to bind a WeChat account or a phone number (layout pop_bind_account_layout).
 */
public abstract class PopBindAccountLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView bindPhoneText;
    @NonNull
    public final TextView bindWxText;
    @NonNull
    public final ImageView cancelIcon;

    /**
     * Views arrive as phone text, then bindWxText, then the icon. Both TextViews share a type, so
     * swapping them still compiles but wires the wrong option.
     */
    public PopBindAccountLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView bindPhoneText, TextView bindWxText, ImageView cancelIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bindPhoneText = bindPhoneText;
        this.bindWxText = bindWxText;
        this.cancelIcon = cancelIcon;
    }

}
