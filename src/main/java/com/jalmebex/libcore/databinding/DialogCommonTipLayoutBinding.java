/*
 * Holds the public view handles for the tip dialog: a title, a message and one confirm text. The
 * Impl subclass finds the views and passes them in, and this class only stores them.
 */
package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Centred card with a title, a message and one confirm button (layout dialog_common_tip_layout).
 */
public abstract class DialogCommonTipLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView sureText;
    @NonNull
    public final TextView titleText;

    /**
     * The views come in alphabetical order of the field names; the Impl passes slots 2, 3 and 1 to
     * match.
     */
    public DialogCommonTipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView contentText, TextView sureText, TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentText = contentText;
        this.sureText = sureText;
        this.titleText = titleText;
    }

}
