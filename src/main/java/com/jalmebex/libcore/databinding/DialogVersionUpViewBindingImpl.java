/*
 * Binds the update dialog's view tree. The static table sends nine child ids to slots 1 to 9 of
 * the array that mapBindings fills, and slot 0 holds the root RelativeLayout. The constructor
 * casts each child slot to its widget type for the abstract binding, keeps the root itself, and
 * marks the binding dirty. No variables exist, so executeBindings only clears dirtyFlags and
 * callers drive the views directly.
 */
package com.jalmebex.libcore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalmebex.libcore.R;

public class DialogVersionUpViewBindingImpl extends DialogVersionUpViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Nine ids fill slots 1 to 9; the array size 10 in the first constructor is that count
        // plus the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_version_tag, 1);
        sViewsWithIds.put(R.id.tv_version_num, 2);
        sViewsWithIds.put(R.id.tv_version_content, 3);
        sViewsWithIds.put(R.id.ll_bottom_btn, 4);
        sViewsWithIds.put(R.id.tv_close, 5);
        sViewsWithIds.put(R.id.tv_version_up, 6);
        sViewsWithIds.put(R.id.rl_bottom_progress, 7);
        sViewsWithIds.put(R.id.tv_version_progressbar, 8);
        sViewsWithIds.put(R.id.tv_progress, 9);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public DialogVersionUpViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public DialogVersionUpViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is bottomButtons, closeText, contentText, progressBar,
        // progressLayout, progressText, tagText, updateText, versionText, hence slots 4, 5, 3, 8,
        // 7, 9, 1, 6, 2; a cast that does not match the real widget throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts no variable and returns true for any id without storing it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
