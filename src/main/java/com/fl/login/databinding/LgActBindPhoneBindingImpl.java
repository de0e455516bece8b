/*
 * Concrete binding for the phone-binding layout. The static tables tell mapBindings where each
 * view lands in a 12-slot array: slot 0 is the root, slot 1 is the included toolbar, and slots 2
 * to 11 are the views with ids. The second constructor casts those slots into the base fields. It
 * also registers the toolbar as a contained binding, so invalidation, the lifecycle owner and
 * pending checks are forwarded to it. A dirty-flag long records what needs rebinding.
 * executeBindings clears it and rebinds only the toolbar, since no expression here reads the view
 * model.
 */
package com.fl.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.fl.login.R;

import com.fl.login.BR;

public class LgActBindPhoneBindingImpl extends LgActBindPhoneBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has twelve slots in total, and the include at root index 0 puts the toolbar
        // layout into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"bind_sys_tool_bar_white"},
            new int[] {1},
            new int[] {com.jalmebex.libcore.R.layout.bind_sys_tool_bar_white});
        sViewsWithIds = new android.util.SparseIntArray();
        // Index example: tv_ds_binding_phone goes to slot 2, which the constructor passes as
        // titleText, and et_phone goes to slot 5, which it passes as phoneEdit.
        sViewsWithIds.put(R.id.tv_ds_binding_phone, 2);
        sViewsWithIds.put(R.id.tv_ds_reason, 3);
        sViewsWithIds.put(R.id.iv_ds_phone, 4);
        sViewsWithIds.put(R.id.et_phone, 5);
        sViewsWithIds.put(R.id.v_ds_one, 6);
        sViewsWithIds.put(R.id.tv_yzm, 7);
        sViewsWithIds.put(R.id.iv_ds_yzm, 8);
        sViewsWithIds.put(R.id.et_yzm, 9);
        sViewsWithIds.put(R.id.v_ds_two, 10);
        sViewsWithIds.put(R.id.tv_bind, 11);
    }

    public LgActBindPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public LgActBindPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, matching the single observed field (the toolbar, id 0)
        // that onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (com.jalmebex.libcore.databinding.BindSysToolBarWhiteBinding) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Ties the toolbar binding to this one so it is executed and observed along with it.
        setContainedBinding(this.toolBar);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-invalidation bit. The toolbar is invalidated separately
                // below because its flags live in its own binding.
                mDirtyFlags = 0x4L;
        }
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending here.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.fl.login.mvvm.userlogin.LoginActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. No dirty bit is set and no rebind is requested, because no
     * binding expression here depends on it.
     */
    public void setViewModel(@Nullable com.fl.login.mvvm.userlogin.LoginActivityViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolBarChanged((com.jalmebex.libcore.databinding.BindSysToolBarWhiteBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) from the toolbar sets bit 0x1 and reports a change.
     * Specific field ids are ignored.
     */
    public final boolean onToolBarChanged(com.jalmebex.libcore.databinding.BindSysToolBarWhiteBinding ToolBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before work starts, so a change that arrives during
            // execution sets new bits for the next pass.
            mDirtyFlags = 0L;
        }
        executeBindingsOn(toolBar);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
