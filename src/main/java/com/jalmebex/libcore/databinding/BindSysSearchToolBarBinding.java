/*
 * Keeps final references to the bar's views, given once through the constructor, so screens reach
 * them without a lookup; BindSysSearchToolBarBindingImpl chooses which inflated view fills each
 * parameter.
 */
package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Title bar with a back arrow, a search field and a search button (layout bind_sys_search_tool_bar).
 */
public abstract class BindSysSearchToolBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView searchButton;
    /**
     * An EditText, so callers read and change the typed query through this field.
     */
    @NonNull
    public final EditText searchEdit;

    public BindSysSearchToolBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backImage, TextView searchButton, EditText searchEdit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.searchButton = searchButton;
        this.searchEdit = searchEdit;
    }

}
