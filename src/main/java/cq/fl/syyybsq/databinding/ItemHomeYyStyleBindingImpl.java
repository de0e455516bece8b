/*
 * Fills the ten-view item binding from a tree whose root is a LinearLayout. The static map gives
 * each of the ten ids a slot from 1 to 10, and mapBindings returns eleven slots. The array
 * constructor casts slots 1 to 10 into the base fields and keeps slot 0 privately, then ties the
 * root to this binding and schedules a first pass.
 */
package cq.fl.syyybsq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cq.fl.syyybsq.R;

public class ItemHomeYyStyleBindingImpl extends ItemHomeYyStyleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow field order: play_button 1, title_text 2, mp3_title_text 3, collect_icon 4,
        // expand_toggle 5, expand_layout 6, share_button 7, download_button 8, more_button 9,
        // guide_anchor 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.play_button, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.mp3_title_text, 3);
        sViewsWithIds.put(R.id.collect_icon, 4);
        sViewsWithIds.put(R.id.expand_toggle, 5);
        sViewsWithIds.put(R.id.expand_layout, 6);
        sViewsWithIds.put(R.id.share_button, 7);
        sViewsWithIds.put(R.id.download_button, 8);
        sViewsWithIds.put(R.id.more_button, 9);
        sViewsWithIds.put(R.id.guide_anchor, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemHomeYyStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the ten mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ItemHomeYyStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every cast index must match the map above; for example, expand_layout is slot 6 and is
        // cast to LinearLayout, so a different view type there throws ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (View) bindings[10]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flags without touching any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
