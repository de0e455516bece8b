/*
 * Binds the main screen's layout to ActivityMainBinding. mapBindings fills three slots: the
 * RelativeLayout root in slot 0, the pager in slot 1 and the recycler in slot 2. With no watched
 * fields and no includes, binding state is just one dirty-flag word that invalidateAll sets,
 * hasPendingBindings reads and executeBindings clears.
 */
package cq.fl.syyybsq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmebex.widget.NoScrollViewPager;

import cq.fl.syyybsq.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the casts in the array constructor: pager is cast from slot
        // 1 to NoScrollViewPager.
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.recycler, 2);
    }

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (NoScrollViewPager) bindings[1]
            , (RecyclerView) bindings[2]
            );
        // Clears the root's tag and then stores this binding on the root view, so the binding can
        // later be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with the single bit 0x1 and queues the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        // The local field count is 0, so no change report is handled and none triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
