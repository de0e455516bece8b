/*
 * Fills FragmentBsqBinding from an inflated layout. A static table maps eighteen view resource ids
 * to binding slots 1 to 18, mapBindings walks the view tree into a 19-slot array with the root in
 * slot 0, and the constructor casts each slot to its declared type. There are no variables or
 * observed fields, so after construction the only work is the dirty-flag cycle of invalidateAll,
 * requestRebind and executeBindings.
 */
package cq.fl.syyybsq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cq.fl.syyybsq.R;

public class FragmentBsqBindingImpl extends FragmentBsqBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are indexes into the mapBindings result and must line up with the casts in
        // the three-argument constructor. For example, R.id.voice_tabs maps to 6, and bindings[6]
        // is cast to RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 1);
        sViewsWithIds.put(R.id.iv_feedback, 2);
        sViewsWithIds.put(R.id.iv_share, 3);
        sViewsWithIds.put(R.id.effect_tabs, 4);
        sViewsWithIds.put(R.id.btn_report_first, 5);
        sViewsWithIds.put(R.id.voice_tabs, 6);
        sViewsWithIds.put(R.id.effect_pager, 7);
        sViewsWithIds.put(R.id.btn_report_second, 8);
        sViewsWithIds.put(R.id.voice_pager, 9);
        sViewsWithIds.put(R.id.tv_time, 10);
        sViewsWithIds.put(R.id.tv_cancel, 11);
        sViewsWithIds.put(R.id.ll_record, 12);
        sViewsWithIds.put(R.id.iv_record_play, 13);
        sViewsWithIds.put(R.id.tv_save, 14);
        sViewsWithIds.put(R.id.ll_recording, 15);
        sViewsWithIds.put(R.id.iv_recording, 16);
        sViewsWithIds.put(R.id.tv_record_time, 17);
        sViewsWithIds.put(R.id.tv_my_voices, 18);
    }

    public FragmentBsqBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 covers the root slot plus the 18 ids mapped above, the largest of which is 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public FragmentBsqBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing in this layout is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[8]
            , (RecyclerView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[12]
            , (ImageView) bindings[13]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[15]
            , (ImageView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            );
        // Only the root's tag is cleared, because the other views are located through the id table
        // rather than by tag.
        this.clRoot.setTag(null);
        setRootTag(root);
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
        // Returns true for every id while storing nothing, since no variable exists to receive it.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
