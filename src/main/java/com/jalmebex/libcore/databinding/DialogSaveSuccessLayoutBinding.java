/*
 * Holds the public view handles for the save-success dialog: title, message, a check box, and
 * cancel and confirm texts. A binding subclass finds the views and passes them in, and this class
 * only stores them.
 */
package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Centred card telling that a file was saved, with a "don't show again" box and two buttons
 * (layout dialog_save_success_layout).
 */
public abstract class DialogSaveSuccessLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelText;
    /**
     * A CheckBox, so it keeps its own checked state; code reading the choice must ask this view.
     */
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView sureText;
    @NonNull
    public final TextView titleText;

    /**
     * The views come in alphabetical order of the field names, so a subclass must pass them in
     * that order.
     */
    public DialogSaveSuccessLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cancelText, CheckBox checkBox, TextView contentText, TextView sureText, TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.checkBox = checkBox;
        this.contentText = contentText;
        this.sureText = sureText;
        this.titleText = titleText;
    }

}
