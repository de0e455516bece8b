/*
 * Locates the fifteen views of the task layout and wires them into ActivityTaskDhPlanBinding. The
 * first constructor builds the bindings array from sViewsWithIds. The second casts slots 1 to 14
 * into the base fields and keeps slot 0, the root RelativeLayout, as mboundView0. With no
 * variables or observables, binding work reduces to setting and clearing the single dirty bit in
 * mDirtyFlags under the instance lock.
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
import androidx.recyclerview.widget.RecyclerView;

import cq.fl.syyybsq.R;

public class ActivityTaskDhPlanBindingImpl extends ActivityTaskDhPlanBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to consecutive slots 1 to 14, and each slot number must equal the position of
        // the matching cast in the super call below.
        sViewsWithIds.put(R.id.ll_dh_plan_content, 1);
        sViewsWithIds.put(R.id.iv_dh_plan_banner, 2);
        sViewsWithIds.put(R.id.iv_dh_plan_back, 3);
        sViewsWithIds.put(R.id.iv_dh_plan_card, 4);
        sViewsWithIds.put(R.id.iv_dh_plan_stage_1, 5);
        sViewsWithIds.put(R.id.iv_dh_plan_stage_2, 6);
        sViewsWithIds.put(R.id.iv_dh_plan_stage_3, 7);
        sViewsWithIds.put(R.id.tv_dh_plan_stage_1, 8);
        sViewsWithIds.put(R.id.tv_dh_plan_stage_2, 9);
        sViewsWithIds.put(R.id.tv_dh_plan_stage_3, 10);
        sViewsWithIds.put(R.id.tv_dh_plan_tip_1, 11);
        sViewsWithIds.put(R.id.tv_dh_plan_tip_2, 12);
        sViewsWithIds.put(R.id.rv_dh_plan_task, 13);
        sViewsWithIds.put(R.id.iv_dh_plan_claim, 14);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityTaskDhPlanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 = root slot 0 plus the fourteen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ActivityTaskDhPlanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.rv_dh_plan_task maps to 13, so bindings[13] is cast to RecyclerView and
        // arrives as the thirteenth view argument, rvDhPlanTask.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (RecyclerView) bindings[13]
            , (ImageView) bindings[14]
            );
        // The root is typed RelativeLayout here while slot 1 is a LinearLayout, so each cast must
        // match the layout's actual view class.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones; this narrows it to 0x1 and
        // schedules a pass.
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
            // The check runs under the same lock that invalidateAll and executeBindings use to
            // write the flag.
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
        // No observable fields exist, so every change report is declined.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view is updated from here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
