/*
 * Finds the eleven views of the sign layout and feeds them to ActivitySignBinding. Unlike the Impl
 * classes that keep a private mboundView0, this one exposes the root RelativeLayout at slot 0 as
 * the public rootLayout. The layout declares no variables, so the binding cycle only flips
 * mDirtyFlags. invalidateAll sets it to 0x1 and requests a rebind, executeBindings resets it to 0,
 * and hasPendingBindings reports whether it is non-zero.
 */
package cq.fl.syyybsq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cq.fl.syyybsq.R;

public class ActivitySignBindingImpl extends ActivitySignBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1 because slot 0 holds the root view handed to mapBindings.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_right, 3);
        sViewsWithIds.put(R.id.tv_integral, 4);
        sViewsWithIds.put(R.id.tv_exchange, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.tv_sign_count, 7);
        sViewsWithIds.put(R.id.tv_make_up_hint, 8);
        sViewsWithIds.put(R.id.iv_sign, 9);
        sViewsWithIds.put(R.id.btn_make_up, 10);
    }

    public ActivitySignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 = the root plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivitySignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            );
        // The root is reached through the rootLayout field because no separate root reference is
        // kept.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit; while it is set, hasPendingBindings returns true.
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
        // The layout has no variables, so nothing is stored whatever variableId is given.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 no observable is ever registered, so there is no field change to
        // react to.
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
