/*
 * Binds the VIP screen layout to ActivityOpenVipBinding. mapBindings walks the tree into a 23-slot
 * array, with the FrameLayout root in slot 0 and the 22 views listed in sViewsWithIds in slots 1
 * to 22. The array constructor casts each slot to the type its field needs. A cast that does not
 * match the inflated view throws ClassCastException. The only state is one dirty-flag word, locked
 * on this binding, that invalidateAll sets, hasPendingBindings reads and executeBindings clears.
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
import androidx.recyclerview.widget.RecyclerView;

import com.jalmebex.widget.CustomVideoView;

import cq.fl.syyybsq.R;

public class ActivityOpenVipBindingImpl extends ActivityOpenVipBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id's slot is its position in the constructor's argument list. For example,
        // video_player in slot 1 becomes videoPlayer and vip_popup in slot 22 becomes vipPopup.
        sViewsWithIds.put(R.id.video_player, 1);
        sViewsWithIds.put(R.id.header_layout, 2);
        sViewsWithIds.put(R.id.voice_icon, 3);
        sViewsWithIds.put(R.id.vip_text, 4);
        sViewsWithIds.put(R.id.res_at, 5);
        sViewsWithIds.put(R.id.unlimited, 6);
        sViewsWithIds.put(R.id.rv, 7);
        sViewsWithIds.put(R.id.start_layout, 8);
        sViewsWithIds.put(R.id.start_btn_img, 9);
        sViewsWithIds.put(R.id.start_layout_text, 10);
        sViewsWithIds.put(R.id.start_layout_countdown, 11);
        sViewsWithIds.put(R.id.start_btn_img2, 12);
        sViewsWithIds.put(R.id.countdown, 13);
        sViewsWithIds.put(R.id.end_material_layout, 14);
        sViewsWithIds.put(R.id.end_play_btn, 15);
        sViewsWithIds.put(R.id.end_go_btn, 16);
        sViewsWithIds.put(R.id.end_go_img, 17);
        sViewsWithIds.put(R.id.end_layout_text, 18);
        sViewsWithIds.put(R.id.delete_layout_button, 19);
        sViewsWithIds.put(R.id.layout_result, 20);
        sViewsWithIds.put(R.id.vip, 21);
        sViewsWithIds.put(R.id.vip_popup, 22);
    }

    public ActivityOpenVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root at index 0 plus the 22 ids above, so the highest index, 22, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public ActivityOpenVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since no observable field is watched here.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (CustomVideoView) bindings[1]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (RecyclerView) bindings[7]
            , (LinearLayout) bindings[8]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[11]
            , (ImageView) bindings[12]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[16]
            , (ImageView) bindings[17]
            , (TextView) bindings[18]
            , (ImageView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (ImageView) bindings[22]
            );
        // Clears the root's tag and stores this binding on the root, so the binding can be
        // recovered from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Narrows the all-ones field initializer to bit 0x1 and queues the first pass.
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
            // The check runs under the same lock as the writes, so it sees the latest value set by
            // invalidateAll or executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and keeps nothing, as this class has no variable field.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are watched, so every change report returns false and queues no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass here, since no view value is set from data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
