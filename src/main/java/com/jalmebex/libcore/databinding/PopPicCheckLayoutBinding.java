/*
 * Holds the one view reference, a ProgressWebView, that the generated pop-up binding hands over at
 * construction.
 */
package com.jalmebex.libcore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jalmebex.widget.ProgressWebView;

public abstract class PopPicCheckLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ProgressWebView webView;

    /**
     * PopPicCheckLayoutBindingImpl passes 0 for _localFieldCount, as it observes nothing.
     */
    public PopPicCheckLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressWebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

}
