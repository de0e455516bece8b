/*
 * Holds the public view handles for the centred edit dialog: title, one EditText, and cancel and
 * confirm texts. The Impl subclass finds the views and passes them in, and this class only stores
 * them.
 */
package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Centred card with a title, one text field and cancel / confirm buttons (layout dialog_common_edit_layout).
 */
public abstract class DialogCommonEditLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final EditText contentEdit;
    @NonNull
    public final TextView sureText;
    @NonNull
    public final TextView titleText;

    /**
     * The views come in alphabetical order of the field names; the Impl passes slots 3, 2, 4 and 1
     * to match.
     */
    public DialogCommonEditLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cancelText, EditText contentEdit, TextView sureText, TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.contentEdit = contentEdit;
        this.sureText = sureText;
        this.titleText = titleText;
    }

}
