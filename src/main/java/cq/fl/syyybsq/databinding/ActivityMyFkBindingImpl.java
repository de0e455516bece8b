/*
 * Fills ActivityMyFkBinding from a three-slot array built by mapBindings: the root in slot 0, the
 * included toolbar binding in slot 1 and the SwipeRecyclerView in slot 2. The toolbar binding is
 * linked as a child and watched as local field 0, and invalidation, pending checks, lifecycle
 * owner and binding passes are all forwarded to it. The dirty word, locked on this object, uses
 * 0x1 for a toolbar change and 0x2 for a full invalidation.
 */
package cq.fl.syyybsq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jalmebex.libcore.databinding.BindToolBarTransNewBinding;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.BR;

public class ActivityMyFkBindingImpl extends ActivityMyFkBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // One include in the root: bind_tool_bar_trans_new, whose binding fills slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"bind_tool_bar_trans_new"},
            new int[] {1},
            new int[] {com.jalmebex.libcore.R.layout.bind_tool_bar_trans_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_recycler, 2);
    }

    public ActivityMyFkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityMyFkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike ActivityFkBindingImpl, the root is exposed through the rootLayout field instead
        // of a private field.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[0]
            , (BindToolBarTransNewBinding) bindings[1]
            , (SwipeRecyclerView) bindings[2]
            );
        setContainedBinding(this.toolBar);
        // Clears the root's tag before storing this binding on the root, so the binding can be
        // found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit 0x2 and then invalidates the toolbar, so
                // both are rebuilt on the next pass.
                mDirtyFlags = 0x2L;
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
    /**
     * Marks bit 0x1 and asks for a rebind only when the whole toolbar binding changed (BR._all).
     */
    public final boolean onChangeToolBar(BindToolBarTransNewBinding ToolBar, int fieldId) {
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
        // Flags are cleared before the toolbar's pass, so a change during that pass leaves a new
        // bit set.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
