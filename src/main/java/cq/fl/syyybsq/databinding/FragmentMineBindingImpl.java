/*
 * Binds the "mine" screen layout. A static table maps twenty view IDs to slots 1 to 20 of a
 * 21-element array, and mapBindings fills that array by walking the inflated tree, with the root
 * in slot 0. The second constructor casts each slot to the view type the parent class expects and
 * passes them up. It then clears the root's tag, attaches this binding to the root and schedules a
 * first pass. The layout has no variables or observed fields, so a pass only clears mDirtyFlags,
 * the single piece of state that hasPendingBindings reads.
 */
package cq.fl.syyybsq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalmebex.widget.CustomPersonalItem;

import cq.fl.syyybsq.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the cast order in the second constructor. For example,
        // R.id.tv_mine_nick goes to slot 3, which is cast to TextView and passed as the fourth
        // view argument after the root and the two LinearLayouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_mine_content, 1);
        sViewsWithIds.put(R.id.ll_mine_user, 2);
        sViewsWithIds.put(R.id.tv_mine_nick, 3);
        sViewsWithIds.put(R.id.iv_mine_vip_tag, 4);
        sViewsWithIds.put(R.id.iv_mine_svip_tag, 5);
        sViewsWithIds.put(R.id.tv_mine_user_id, 6);
        sViewsWithIds.put(R.id.iv_mine_vip_bg, 7);
        sViewsWithIds.put(R.id.iv_mine_vip, 8);
        sViewsWithIds.put(R.id.tv_mine_vip_desc, 9);
        sViewsWithIds.put(R.id.tv_mine_vip_expire, 10);
        sViewsWithIds.put(R.id.tv_mine_vip_open, 11);
        sViewsWithIds.put(R.id.ll_mine_reward, 12);
        sViewsWithIds.put(R.id.item_mine_cache, 13);
        sViewsWithIds.put(R.id.item_mine_version, 14);
        sViewsWithIds.put(R.id.item_mine_float, 15);
        sViewsWithIds.put(R.id.item_mine_delay, 16);
        sViewsWithIds.put(R.id.item_mine_teach, 17);
        sViewsWithIds.put(R.id.item_mine_agreement, 18);
        sViewsWithIds.put(R.id.item_mine_privacy, 19);
        sViewsWithIds.put(R.id.item_mine_service, 20);
    }

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 21 is one slot for the root plus the twenty ID entries, so it has to
        // cover the highest slot number used in the table, 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[12]
            , (CustomPersonalItem) bindings[13]
            , (CustomPersonalItem) bindings[14]
            , (CustomPersonalItem) bindings[15]
            , (CustomPersonalItem) bindings[16]
            , (CustomPersonalItem) bindings[17]
            , (CustomPersonalItem) bindings[18]
            , (CustomPersonalItem) bindings[19]
            , (CustomPersonalItem) bindings[20]
            );
        // Clearing the root's tag removes the layout marker that mapBindings matched. setRootTag
        // then stores this binding on the root so it can be found from the view later.
        this.mineRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit is enough because the layout binds no variables. Any non-zero
                // value makes hasPendingBindings report true until executeBindings runs.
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
            // Resetting the flags to 0 is the whole pass, since there are no expressions to
            // evaluate or views to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
