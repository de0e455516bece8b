package com.jalmebex.libcore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A single search text (layout common_search_right_text); the text view is the root.
 */
public abstract class CommonSearchRightTextBinding extends ViewDataBinding {

    public CommonSearchRightTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
