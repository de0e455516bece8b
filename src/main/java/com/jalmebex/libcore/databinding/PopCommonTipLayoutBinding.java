/*
 * Holds the seven views of the two-button tip card as public final fields filled once by the
 * constructor. This gives callers direct access to the four text views and the two divider Views.
 */
package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Centred card with a title, a message and cancel / confirm buttons split by a line (layout
 * pop_common_tip_layout).
 */
public abstract class PopCommonTipLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootPop;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvSure;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewBottomLine;
    @NonNull
    public final View viewLine;

    /**
     * Parameters come in alphabetical name order. Four adjacent TextViews and two Views share
     * types, so the order is the only guard against cross-wiring them.
     */
    public PopCommonTipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootPop, TextView tvCancel, TextView tvContent, TextView tvSure
        , TextView tvTitle, View viewBottomLine, View viewLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootPop = rootPop;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
        this.viewBottomLine = viewBottomLine;
        this.viewLine = viewLine;
    }

}
