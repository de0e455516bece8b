/*
 * Builds the web page binding from an inflated tree with no included layouts and no observed
 * fields. Six ids are mapped to array slots, and the root itself fills slot 0. The only state is a
 * single dirty bit: invalidateAll sets it and executeBindings clears it, and nothing else is
 * bound.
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

import com.jalmebex.widget.ProgressWebView;

public class ActivityWebLayoutBindingImpl extends ActivityWebLayoutBinding {

    /**
     * Null because this layout includes no other layouts, so mapBindings needs no include table.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 6. Slot 0 is the root, which is passed on as bottomLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297889, 1);
        sViewsWithIds.put(2131297370, 2);
        sViewsWithIds.put(2131297665, 3);
        sViewsWithIds.put(2131297669, 4);
        sViewsWithIds.put(2131297667, 5);
        sViewsWithIds.put(2131297898, 6);
    }

    public ActivityWebLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityWebLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (View) bindings[1]
            , (ProgressWebView) bindings[6]
            );
        this.bottomLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This binding uses only bit 0x1, so invalidation simply sets it and requests a
                // rebind.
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
        // Clearing the flags is the whole rebind, since this layout has no expressions or
        // children.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
