/*
 * Binds a refreshable list layout that includes an empty-state layout. The include table puts that
 * layout's binding in slot 1, and the ID table puts the refresh layout and list in slots 2 and 3
 * of a 4-slot array. The included binding is attached as a child. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass through to it, so parent and
 * child are refreshed together. Two dirty bits are kept: 0x2 for a full invalidation and 0x1 for
 * an all-properties change reported for the child.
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

import com.jalmebex.libcore.databinding.EmptyViewRecycleBinding;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.BR;

public class FragmentYyBindingImpl extends FragmentYyBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Index 0 names the root as the view that contains the include. The included layout's
        // binding is placed in slot 1 of the array.
        sIncludes.setIncludes(0, 
            new String[] {"empty_view_recycle"},
            new int[] {1},
            new int[] {com.jalmebex.libcore.R.layout.empty_view_recycle});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentYyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentYyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0, the id that onFieldChange matches for
        // the included binding.
        super(bindingComponent, root, 1
            , (EmptyViewRecycleBinding) bindings[1]
            , (SwipeRefreshLayout) bindings[2]
            , (RecyclerView) bindings[3]
            );
        // Links the child to this binding so the child's own rebind requests are handed up to this
        // one.
        setContainedBinding(this.emptyViewBinding);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidation bit. The child is invalidated too, so both have
                // pending work before requestRebind.
                mDirtyFlags = 0x2L;
        }
        emptyViewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding's own flags are 0, it reports pending work while the child still
        // has some.
        if (emptyViewBinding.hasPendingBindings()) {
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
        emptyViewBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyViewBinding((EmptyViewRecycleBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeEmptyViewBinding(EmptyViewRecycleBinding EmptyViewBinding, int fieldId) {
        // Only BR._all, meaning every property, sets the child bit; any other field id returns
        // false and leaves the flags unchanged. For example, after invalidateAll the flags are
        // 0x2, this step makes them 0x3, and executeBindings returns them to 0.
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
        // Runs the child's pending bindings after this binding's own flags are cleared.
        executeBindingsOn(emptyViewBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
