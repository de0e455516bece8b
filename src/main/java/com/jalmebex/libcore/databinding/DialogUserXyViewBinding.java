package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The consent dialog at first start (layout dialog_user_xy_view): a short line, the scrollable
 * consent text, and decline / agree buttons.
 */
public abstract class DialogUserXyViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView sureText;
    @NonNull
    public final TextView titleText;

    public DialogUserXyViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cancelText, TextView contentText, TextView sureText, TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.contentText = contentText;
        this.sureText = sureText;
        this.titleText = titleText;
    }

}
