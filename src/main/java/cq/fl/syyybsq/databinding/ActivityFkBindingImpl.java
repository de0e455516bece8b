/*
 * Fills ActivityFkBinding from a LinearLayout root that holds an included toolbar layout and a
 * RecyclerView. mapBindings builds a three-slot array: slot 0 is the root, slot 1 is the toolbar
 * binding named in sIncludes, and slot 2 is the list found by id. The toolbar binding is
 * registered as a child and watched as local field 0. Its invalidation, pending state, lifecycle
 * owner and binding pass therefore follow this binding's. Dirty bits, locked on this object, use
 * 0x1 for a toolbar change and 0x2 for a full invalidation.
 */
package cq.fl.syyybsq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmebex.libcore.databinding.BindToolBarTransNewBinding;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.BR;

public class ActivityFkBindingImpl extends ActivityFkBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Says the root view in slot 0 holds one include, layout bind_tool_bar_trans_new, whose
        // binding object fills slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"bind_tool_bar_trans_new"},
            new int[] {1},
            new int[] {com.jalmebex.libcore.R.layout.bind_tool_bar_trans_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_list, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityFkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityFkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one watched field, the toolbar binding, handled as local
        // id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (BindToolBarTransNewBinding) bindings[1]
            , (RecyclerView) bindings[2]
            );
        // Links the included toolbar binding to this one, so its rebind requests run through this
        // binding.
        setContainedBinding(this.toolBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the toolbar as well, so a full rebind also refreshes the included layout.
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
        // Pending work in the included toolbar counts as pending here, even when this binding's
        // own flags are zero.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
                return onChangeToolBar((BindToolBarTransNewBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolBar(BindToolBarTransNewBinding ToolBar, int fieldId) {
        // Only a whole-object change of the toolbar (BR._all) sets bit 0x1 and returns true. Any
        // other field id returns false and leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared before the toolbar's pass runs, so a change raised during that pass
        // sets a fresh bit instead of being wiped.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
