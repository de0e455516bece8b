/*
 * Binds the search-text layout, whose TextView is also its root, so there are no inner views to
 * find. The two-argument constructor has mapBindings gather the root into a one-slot array. The
 * three-argument constructor keeps that view, tags it and calls invalidateAll, which raises a
 * dirty flag and asks for a rebind. executeBindings only lowers the flag again.
 */
package com.jalmebex.libcore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CommonSearchRightTextBindingImpl extends CommonSearchRightTextBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is needed, since the root is the only view and takes slot 0.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.TextView rootView;

    public CommonSearchRightTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public CommonSearchRightTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootView = (android.widget.TextView) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Runs after the field initializer set dirtyFlags to all ones and replaces that with 0x1,
        // so a new binding reports pending work until executeBindings clears it.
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
