package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A dark rounded message shown at the top of the screen (layout dialog_toast_tip).
 */
public abstract class DialogToastTipBinding extends ViewDataBinding {
    @NonNull
    public final TextView tipText;

    public DialogToastTipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tipText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tipText = tipText;
    }

}
