/*
 * Holds the public view handles for the two-choice dialog: a title and left and right texts. The
 * Impl subclass finds the views and passes them in, and this class only stores them.
 */
package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Centred card with a title and two text choices (layout dialog_common_text_choose_layout).
 */
public abstract class DialogCommonTextChooseLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final TextView titleText;

    /**
     * The views come in alphabetical order of the field names; the Impl passes slots 2, 3 and 1 to
     * match.
     */
    public DialogCommonTextChooseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView leftText, TextView rightText, TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftText = leftText;
        this.rightText = rightText;
        this.titleText = titleText;
    }

}
