/*
 * Holds the five views of the one-button tip card as public final fields set once in the
 * constructor.
 */
package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Centred card with a title, a message and one confirm button (layout pop_tip_hz_password_layout).
 */
public abstract class PopTipHzPasswordLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootPop;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvSure;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewLine;

    /**
     * Arguments arrive in alphabetical field order. The three TextViews sit next to each other
     * with one type, so swapping two still compiles yet shows text in the wrong place.
     */
    public PopTipHzPasswordLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootPop, TextView tvContent, TextView tvSure, TextView tvTitle
        , View viewLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootPop = rootPop;
        this.tvContent = tvContent;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

}
