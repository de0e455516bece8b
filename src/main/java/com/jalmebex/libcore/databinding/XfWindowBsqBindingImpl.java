/*
 * Binds the XfWindowBsq layout: mapBindings gathers the root and fifteen id-tagged views into a
 * sixteen-slot array, and the long constructor hands all sixteen to XfWindowBsqBinding, root
 * included, so rootLayout lives in the parent. Among the views are a RecyclerView, a ViewPager and
 * a constraint Group. There are no variables, so the rebind methods only track dirtyFlags.
 */
package com.jalmebex.libcore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalmebex.libcore.R;

public class XfWindowBsqBindingImpl extends XfWindowBsqBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fifteen ids get slots 1 to 15 in this order; slot 0 is the root, hence the size 16
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bsq_back, 1);
        sViewsWithIds.put(R.id.tv_bsq_title, 2);
        sViewsWithIds.put(R.id.iv_bsq_more, 3);
        sViewsWithIds.put(R.id.recycler_bsq, 4);
        sViewsWithIds.put(R.id.ll_bsq_start_tip, 5);
        sViewsWithIds.put(R.id.iv_recording, 6);
        sViewsWithIds.put(R.id.tv_bsq_time, 7);
        sViewsWithIds.put(R.id.xfc_banner, 8);
        sViewsWithIds.put(R.id.page_banner, 9);
        sViewsWithIds.put(R.id.viewBannerP, 10);
        sViewsWithIds.put(R.id.point1, 11);
        sViewsWithIds.put(R.id.point2, 12);
        sViewsWithIds.put(R.id.tv_bsq_cancel, 13);
        sViewsWithIds.put(R.id.tv_left_btn, 14);
        sViewsWithIds.put(R.id.tv_right_btn, 15);
    }

    public XfWindowBsqBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public XfWindowBsqBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the ConstraintLayout root, goes first here, unlike XfWindowAllBindingImpl, which
        // keeps its root locally; later slots follow the parent's parameter order, so slot 9
        // (page_banner) precedes slots 11 and 12 (point1, point2).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            );
        // rootLayout is a parent field, so it is read here only after super has returned.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 1 with a rebind requested, so hasPendingBindings is true until
        // executeBindings runs.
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
        // Accepts every id and value without keeping them, since this binding has no variables to
        // hold.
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
            // After this, hasPendingBindings returns false until invalidateAll sets the flag
            // again.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
