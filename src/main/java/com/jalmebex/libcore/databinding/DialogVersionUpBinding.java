/*
 * Exposes the version card's four text views as final fields, filled once by the subclass
 * constructor for callers to use.
 */
package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Centred card announcing a new version, with close / update buttons (layout dialog_version_up).
 */
public abstract class DialogVersionUpBinding extends ViewDataBinding {
    /**
     * Filled from slot 3, the view with id tv_close.
     */
    @NonNull
    public final TextView closeText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView updateText;
    /**
     * Filled from slot 1, the view with id tv_version_num.
     */
    @NonNull
    public final TextView versionText;

    public DialogVersionUpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView closeText, TextView contentText, TextView updateText, TextView versionText
    ) {
        // The subclass passes 0 here, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeText = closeText;
        this.contentText = contentText;
        this.updateText = updateText;
        this.versionText = versionText;
    }

}
