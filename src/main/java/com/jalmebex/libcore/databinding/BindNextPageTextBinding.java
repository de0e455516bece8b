package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * One row on a white background: a label on the left, a value and an arrow on the right
 * (layout bind_next_page_text). The whole row is the click target.
 */
public abstract class BindNextPageTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final TextView label;
    @NonNull
    public final LinearLayout row;
    @NonNull
    public final TextView value;

    public BindNextPageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView arrow, TextView label, LinearLayout row, TextView value
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.label = label;
        this.row = row;
        this.value = value;
    }

}
