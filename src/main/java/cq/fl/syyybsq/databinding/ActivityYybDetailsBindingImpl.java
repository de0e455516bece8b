/*
 * Keeps the views of a details screen in step: a RelativeLayout root, an included
 * bind_sys_tool_bar layout, an included empty_view_recycle layout and seventeen views found by id.
 * The public constructor maps the tree into 20 slots. The array constructor casts each slot to its
 * field, attaches both includes and marks everything dirty. Dirty state is one mask: 0x1 and 0x2
 * for the two includes and 0x4 for the whole layout. executeBindings clears the mask and runs the
 * includes' own pending bindings.
 */
package cq.fl.syyybsq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalmebex.libcore.databinding.BindSysToolBarBinding;
import com.jalmebex.libcore.databinding.EmptyViewRecycleBinding;
import com.jalmebex.widget.RefreshRecycleView;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.BR;

public class ActivityYybDetailsBindingImpl extends ActivityYybDetailsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twenty slots in all: 0 is the root, 1 and 2 are the includes, and 3 to 19 are the views
        // with ids. Both includes sit directly under slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"bind_sys_tool_bar", "empty_view_recycle"},
            new int[] {1, 2},
            new int[] {com.jalmebex.libcore.R.layout.bind_sys_tool_bar, com.jalmebex.libcore.R.layout.empty_view_recycle});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot; for example R.id.iv_like goes to slot 8, which the array
        // constructor casts to ImageView.
        sViewsWithIds.put(R.id.swipe_refresh, 3);
        sViewsWithIds.put(R.id.iv_cover, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_id, 6);
        sViewsWithIds.put(R.id.tv_date, 7);
        sViewsWithIds.put(R.id.iv_like, 8);
        sViewsWithIds.put(R.id.tv_like_count, 9);
        sViewsWithIds.put(R.id.iv_collect, 10);
        sViewsWithIds.put(R.id.tv_collect_count, 11);
        sViewsWithIds.put(R.id.tv_listen_count, 12);
        sViewsWithIds.put(R.id.iv_tip, 13);
        sViewsWithIds.put(R.id.tv_tip, 14);
        sViewsWithIds.put(R.id.layout_delay, 15);
        sViewsWithIds.put(R.id.tv_delay, 16);
        sViewsWithIds.put(R.id.iv_close_delay, 17);
        sViewsWithIds.put(R.id.ad_container, 18);
        sViewsWithIds.put(R.id.recycler_view, 19);
    }

    public ActivityYybDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ActivityYybDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are declared, one per include, which is why onFieldChange handles only
        // ids 0 and 1.
        super(bindingComponent, root, 2
            , (RelativeLayout) bindings[0]
            , (BindSysToolBarBinding) bindings[1]
            , (EmptyViewRecycleBinding) bindings[2]
            , (SwipeRefreshLayout) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (ImageView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (ImageView) bindings[13]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[16]
            , (ImageView) bindings[17]
            , (FrameLayout) bindings[18]
            , (RefreshRecycleView) bindings[19]
            );
        // Marks each include as contained by this binding, so its rebind requests go through this
        // one.
        setContainedBinding(this.titleBar);
        setContainedBinding(this.layoutEmpty);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the mask to the whole-layout bit, dropping any per-include bits; the
                // includes are then invalidated so both levels rebind.
                mDirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        layoutEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty include makes this binding pending even with a clean mask; for example, mask 0
        // with titleBar pending returns true.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (layoutEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No layout variables are declared here; the id and value are not read.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same owner, so they observe with the same lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
        layoutEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((BindSysToolBarBinding) object, fieldId);
            case 1 :
                return onChangeLayoutEmpty((EmptyViewRecycleBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitleBar(BindSysToolBarBinding TitleBar, int fieldId) {
        // Only a whole-include change (BR._all) is recorded; other field ids return false. While
        // the mask is still 0x4 from construction, a tool bar change makes it 0x5, and a later
        // layoutEmpty change makes it 0x7.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLayoutEmpty(EmptyViewRecycleBinding LayoutEmpty, int fieldId) {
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
            // The mask is cleared before the includes run, so a change raised while they execute
            // sets fresh bits rather than being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
        executeBindingsOn(layoutEmpty);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
