/*
 * Maps the active report layout onto its binding. mapBindings walks the inflated views once and
 * fills an array of 10 slots: slot 0 is the root NestedScrollView, and slots 1 to 9 come from
 * sViewsWithIds. With no variables or observed fields, the dirty flag only marks the first bind,
 * and executeBindings merely clears it.
 */
package cq.fl.syyybsq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalmebex.widget.ScrollTextView;

import cq.fl.syyybsq.R;

public class ActivityActiveReportBindingImpl extends ActivityActiveReportBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to a slot in the bindings array; these numbers must match the indexes
        // the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_lottery, 1);
        sViewsWithIds.put(R.id.winner_marquee, 2);
        sViewsWithIds.put(R.id.rv_winners, 3);
        sViewsWithIds.put(R.id.rv_games, 4);
        sViewsWithIds.put(R.id.prev_page, 5);
        sViewsWithIds.put(R.id.vp_proof, 6);
        sViewsWithIds.put(R.id.next_page, 7);
        sViewsWithIds.put(R.id.rv_points, 8);
        sViewsWithIds.put(R.id.bottom_lottery, 9);
    }
    // views
    @NonNull
    private final NestedScrollView mboundView0;

    public ActivityActiveReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root plus nine views with ids, one more than the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityActiveReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ScrollTextView) bindings[2]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[4]
            , (ImageView) bindings[5]
            , (ViewPager) bindings[6]
            , (ImageView) bindings[7]
            , (RecyclerView) bindings[8]
            , (ImageView) bindings[9]
            );
        // The root has no entry in sViewsWithIds, so it sits in slot 0. Its tag from the inflated
        // layout is cleared, and setRootTag then tags the root with this binding.
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and asks for a rebind, so the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, since there are no variables to need their own bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored: the value is ignored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so this only clears the flags, and hasPendingBindings then
            // reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
