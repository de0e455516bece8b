/*
 * Wires a four-slot view array into its parent. mapBindings puts the root ConstraintLayout in slot
 * 0 and the three IDs from sViewsWithIds in slots 1 to 3, and the constructor casts each slot into
 * the matching field. invalidateAll sets bit 0 of mDirtyFlags and asks for a rebind;
 * executeBindings only clears the flags, because no expressions are bound.
 */
package cq.fl.syyybsq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import cq.fl.syyybsq.R;

public class ItemMyFkYybStyleBindingImpl extends ItemMyFkYybStyleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root fills slot 0, so these IDs start at 1, and each number must equal the index
        // cast in the three-argument constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rounded_image_view, 1);
        sViewsWithIds.put(R.id.first_text_view, 2);
        sViewsWithIds.put(R.id.second_text_view, 3);
    }

    public ItemMyFkYybStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 covers the root slot plus the three mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemMyFkYybStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (RoundedImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // The root is the public constraintLayout field, not a private copy, so its tag is cleared
        // through that field before setRootTag attaches this binding.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // Called after every field is set, so the first scheduled rebind sees a complete binding.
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
        // Returns true for any variable ID without storing anything, because no variable is
        // declared.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is tracked.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the pending state without touching any view, because there is nothing to
            // bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
