/*
 * Creates FragmentHomeBinding from an inflated home layout. A static map assigns ten view ids to
 * slots 1 to 10, mapBindings fills an 11-slot array with the RelativeLayout root in slot 0, and
 * the constructor casts each slot to the type the base class expects. No variables or observed
 * fields exist, so binding passes only clear the dirty flags.
 */
package cq.fl.syyybsq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.youth.banner.Banner;

import cq.fl.syyybsq.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is the index that view will occupy in the bindings array. For example,
        // R.id.home_pager goes to slot 8 and is cast to ViewPager below.
        sViewsWithIds.put(R.id.home_top_bar, 1);
        sViewsWithIds.put(R.id.home_search_bar, 2);
        sViewsWithIds.put(R.id.iv_home_sign, 3);
        sViewsWithIds.put(R.id.home_banner, 4);
        sViewsWithIds.put(R.id.home_entry_bsq, 5);
        sViewsWithIds.put(R.id.home_entry_xfc, 6);
        sViewsWithIds.put(R.id.home_tabs, 7);
        sViewsWithIds.put(R.id.home_pager, 8);
        sViewsWithIds.put(R.id.iv_home_prize, 9);
        sViewsWithIds.put(R.id.iv_home_prize_close, 10);
    }

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus ten mapped ids, so indexes 0 through 10 are valid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a view in the layout has a different type than the cast at its slot (for example, if
        // home_tabs is not a SlidingTabLayout), construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[3]
            , (Banner) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (SlidingTabLayout) bindings[7]
            , (ViewPager) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            );
        this.homeRoot.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty (0x1), so the first scheduled pass runs executeBindings.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
