/*
 * Keeps the two views of the XfWindowAdBtn layout, a TextView and its ConstraintLayout root, which
 * XfWindowAdBtnBindingImpl fills at construction.
 */
package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class XfWindowAdBtnBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * XfWindowAdBtnBindingImpl passes slot 1 as nameText and slot 0 as rootLayout.
     */
    public XfWindowAdBtnBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameText, ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.rootLayout = rootLayout;
    }

}
