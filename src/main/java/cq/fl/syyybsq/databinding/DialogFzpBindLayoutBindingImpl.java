/*
 * Binds a dialog layout whose FrameLayout root holds six views found by id. The public constructor
 * maps the inflated tree into seven slots. The array constructor hands slots 1 to 6 to the base
 * class as fields and keeps slot 0, the root, for itself. No variables or observed fields exist,
 * so a rebind only clears the dirty mask.
 */
package cq.fl.syyybsq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cq.fl.syyybsq.R;

public class DialogFzpBindLayoutBindingImpl extends DialogFzpBindLayoutBinding {

    /**
     * No included layouts, so only the id table is needed.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because slot 0 is the root; for example, R.id.et_fzp_bind_code
        // lands in slot 3 and is cast to the second EditText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_fzp_bind_card, 1);
        sViewsWithIds.put(R.id.et_fzp_bind_phone, 2);
        sViewsWithIds.put(R.id.et_fzp_bind_code, 3);
        sViewsWithIds.put(R.id.tv_fzp_bind_get_code, 4);
        sViewsWithIds.put(R.id.tv_fzp_bind_cancel, 5);
        sViewsWithIds.put(R.id.tv_fzp_bind_sure, 6);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public DialogFzpBindLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public DialogFzpBindLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, matching onFieldChange, which returns false for every id.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the whole layout dirty; it stays set until executeBindings
                // resets the mask.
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
