/*
 * Holds the public view handles for the title dialog: title, message, small tip, cancel and
 * confirm texts, and the line between the two buttons. The Impl subclass finds the views and
 * passes them in, and this class only stores them.
 */
package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Centred card with a title, a message, a small tip and cancel / confirm buttons split by a line
 * (layout dialog_common_title_view).
 */
public abstract class DialogCommonTitleViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelText;
    /**
     * A plain View rather than a TextView; it only draws the dividing line between cancel and
     * confirm.
     */
    @NonNull
    public final View centerLine;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView sureText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView titleText;

    /**
     * The views come in alphabetical order of the field names; the Impl passes slots 4, 5, 2, 6, 3
     * and 1 to match.
     */
    public DialogCommonTitleViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cancelText, View centerLine, TextView contentText, TextView sureText, TextView tipText, TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.centerLine = centerLine;
        this.contentText = contentText;
        this.sureText = sureText;
        this.tipText = tipText;
        this.titleText = titleText;
    }

}
