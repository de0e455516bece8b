/*
 * Holds nine views of the update dialog as final fields. The subclass constructor passes in each
 * one from a mapped slot and it is stored once. Callers work with the fields directly, because the
 * binding has no variables.
 */
package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The update dialog (layout dialog_version_up_view): version, notes, close / update buttons, and a
 * download progress bar that takes the buttons' place.
 */
public abstract class DialogVersionUpViewBinding extends ViewDataBinding {
    /**
     * Filled from slot 4, the view with id ll_bottom_btn.
     */
    @NonNull
    public final LinearLayout bottomButtons;
    @NonNull
    public final TextView closeText;
    @NonNull
    public final TextView contentText;
    /**
     * Filled from slot 8, the view with id tv_version_progressbar, the only ProgressBar among the
     * nine.
     */
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Filled from slot 7, the view with id rl_bottom_progress.
     */
    @NonNull
    public final RelativeLayout progressLayout;
    @NonNull
    public final TextView progressText;
    /**
     * Filled from slot 1, the view with id tv_version_tag.
     */
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView updateText;
    @NonNull
    public final TextView versionText;

    public DialogVersionUpViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomButtons, TextView closeText, TextView contentText, ProgressBar progressBar, RelativeLayout progressLayout, TextView progressText, TextView tagText, TextView updateText, TextView versionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomButtons = bottomButtons;
        this.closeText = closeText;
        this.contentText = contentText;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.progressText = progressText;
        this.tagText = tagText;
        this.updateText = updateText;
        this.versionText = versionText;
    }

}
