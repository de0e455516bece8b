/*
 * Fills ActivityMineBsBinding from a RelativeLayout root with two included layouts and two views
 * found by id. mapBindings builds five slots: root 0, toolbar 1, empty view 2, swipe refresh 3 and
 * list 4. The toolbar and empty-view bindings are children of this one and are watched as local
 * fields 0 and 1. Invalidation, pending checks, lifecycle owner and binding passes are all
 * forwarded to both of them. The dirty word, locked on this object, uses 0x1 for a toolbar change,
 * 0x2 for an empty-view change and 0x4 for a full invalidation.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalmebex.libcore.databinding.BindSysToolBarBinding;
import com.jalmebex.libcore.databinding.EmptyViewRecycleBinding;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.BR;

public class ActivityMineBsBindingImpl extends ActivityMineBsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Both includes sit in the root (slot 0). The layout names, slot indexes and layout ids
        // are parallel arrays, so bind_sys_tool_bar goes to slot 1 and empty_view_recycle goes to
        // slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"bind_sys_tool_bar", "empty_view_recycle"},
            new int[] {1, 2},
            new int[] {com.jalmebex.libcore.R.layout.bind_sys_tool_bar, com.jalmebex.libcore.R.layout.empty_view_recycle});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 3);
        sViewsWithIds.put(R.id.recycler_mine, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityMineBsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityMineBsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching the two included bindings that onFieldChange handles as ids 0
        // and 1.
        super(bindingComponent, root, 2
            , (BindSysToolBarBinding) bindings[1]
            , (EmptyViewRecycleBinding) bindings[2]
            , (SwipeRefreshLayout) bindings[3]
            , (RecyclerView) bindings[4]
            );
        // Both includes are linked as children before invalidateAll runs, so their rebind requests
        // already route through this binding when the first pass is queued.
        setContainedBinding(this.toolBar);
        setContainedBinding(this.emptyViewRecycle);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 sits above the two per-include bits, so a full invalidation stays
                // distinct from a change in either child.
                mDirtyFlags = 0x4L;
        }
        toolBar.invalidateAll();
        emptyViewRecycle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in order after this binding's own flags, and the first one with
        // pending work returns true.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        if (emptyViewRecycle.hasPendingBindings()) {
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
        // Passes the same owner to both included bindings, so they follow the same lifecycle as
        // this one.
        emptyViewRecycle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids not listed here return false, so they cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((BindSysToolBarBinding) object, fieldId);
            case 1 :
                return onChangeEmptyViewRecycle((EmptyViewRecycleBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolBar(BindSysToolBarBinding ToolBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The empty-view binding sets bit 0x2 only for a whole-object change (BR._all). For example,
     * flags of 0x1 become 0x3 after both children report.
     */
    public final boolean onChangeEmptyViewRecycle(EmptyViewRecycleBinding EmptyViewRecycle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        // Clears all bits first, then runs both children in the order toolbar, then empty view.
        executeBindingsOn(toolBar);
        executeBindingsOn(emptyViewRecycle);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
