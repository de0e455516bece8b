/*
 * Binds the XfWindowAll layout: mapBindings gathers the root and twenty-one id-tagged views into a
 * 22-slot array, and the long constructor passes twenty-one of them to XfWindowAllBinding while
 * keeping the root in rootLayout. The views include two RecyclerViews, a Banner from
 * com.youth.banner and two constraint Groups. Nothing is data-bound; invalidateAll raises
 * dirtyFlags to 1, executeBindings drops it to 0 and hasPendingBindings reports whether it is
 * nonzero.
 */
package com.jalmebex.libcore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalmebex.libcore.R;

public class XfWindowAllBindingImpl extends XfWindowAllBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 21 follow the order of these puts; an id added here needs the next free slot
        // and a larger mapBindings size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.xfc_group_1, 1);
        sViewsWithIds.put(R.id.xfc_root, 2);
        sViewsWithIds.put(R.id.iv_xfc_window, 3);
        sViewsWithIds.put(R.id.iv_xfc_bs, 4);
        sViewsWithIds.put(R.id.iv_xfc_sc, 5);
        sViewsWithIds.put(R.id.cl_mine_sc, 6);
        sViewsWithIds.put(R.id.iv_mine_back, 7);
        sViewsWithIds.put(R.id.tv_mine_title, 8);
        sViewsWithIds.put(R.id.iv_mine_more, 9);
        sViewsWithIds.put(R.id.recycler_scj, 10);
        sViewsWithIds.put(R.id.cl_bsq, 11);
        sViewsWithIds.put(R.id.iv_bsq_back, 12);
        sViewsWithIds.put(R.id.tv_bsq_title, 13);
        sViewsWithIds.put(R.id.iv_bsq_more, 14);
        sViewsWithIds.put(R.id.recycler_bsq, 15);
        sViewsWithIds.put(R.id.ll_bsq_start_tip, 16);
        sViewsWithIds.put(R.id.tv_bsq_time, 17);
        sViewsWithIds.put(R.id.xfc_banner, 18);
        sViewsWithIds.put(R.id.tv_bsq_cancel, 19);
        sViewsWithIds.put(R.id.tv_left_btn, 20);
        sViewsWithIds.put(R.id.tv_right_btn, 21);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public XfWindowAllBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the 21 mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public XfWindowAllBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives slots grouped by view type, not by number: cl_bsq (slot 11) comes
        // first, and the two Groups, xfc_group_1 (slot 1) and xfc_root (slot 2), come last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (com.youth.banner.Banner) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Slot 0 is not passed to the parent, so the root is kept here; Java allows the assignment
        // only after super, and the tag is then cleared on the root this field now holds.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so every view field is in place before a rebind is requested.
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
                // Nonzero covers both the initial all-ones value and the 1 set by invalidateAll.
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
