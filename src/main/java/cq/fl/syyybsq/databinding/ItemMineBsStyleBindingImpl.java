/*
 * Wires a twelve-view layout into its parent. The two-argument constructor asks mapBindings to
 * walk the root and fill a 13-slot array: slot 0 gets the root, and slots 1 to 12 get the views
 * whose IDs appear in sViewsWithIds. The three-argument constructor then casts each slot into the
 * parent's fields. mDirtyFlags, read and written under this binding's own lock, records whether a
 * rebind is pending. No expressions are bound, so executeBindings only clears it.
 */
package cq.fl.syyybsq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import cq.fl.syyybsq.R;

public class ItemMineBsStyleBindingImpl extends ItemMineBsStyleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view ID to its slot in the array mapBindings fills, and each slot must equal
        // the index cast below. For example, play_button goes to slot 4 and is read back as the
        // FrameLayout playButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover_image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.duration_text, 3);
        sViewsWithIds.put(R.id.play_button, 4);
        sViewsWithIds.put(R.id.play_icon, 5);
        sViewsWithIds.put(R.id.collect_button, 6);
        sViewsWithIds.put(R.id.expand_area, 7);
        sViewsWithIds.put(R.id.detail_layout, 8);
        sViewsWithIds.put(R.id.action_one_button, 9);
        sViewsWithIds.put(R.id.action_two_button, 10);
        sViewsWithIds.put(R.id.action_three_button, 11);
        sViewsWithIds.put(R.id.guide_anchor, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemMineBsStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 is one root slot plus the twelve mapped IDs, so the array reaches index 12, the
        // highest slot read in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ItemMineBsStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundedImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (View) bindings[12]
            );
        // Slot 0 holds the root LinearLayout, kept privately because the parent has no field for
        // it. Its plain tag is cleared before setRootTag records this binding on the root.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned, so the rebind it schedules never meets an unset
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set here, and any nonzero value makes hasPendingBindings
                // report true.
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
        // Reports every variable ID as accepted but stores nothing, since this class declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views, so clearing the flags is the whole rebind.
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
