/*
 * Keeps final references to the bar's views, set once by the constructor;
 * BindSysSortToolBarBindingImpl casts inflated views into each parameter, so screens use these
 * fields instead of looking views up.
 */
package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Title bar with a back arrow, a title and a sort icon (layout bind_sys_sort_tool_bar).
 */
public abstract class BindSysSortToolBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    /**
     * Filled from slot 3 by the subclass, the slot mapped from R.id.iv_sort.
     */
    @NonNull
    public final ImageView sortIcon;
    @NonNull
    public final TextView tvTitle;

    public BindSysSortToolBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backImage, ImageView sortIcon, TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.sortIcon = sortIcon;
        this.tvTitle = tvTitle;
    }

}
