/*
 * Binds the video layout: the first constructor maps twelve ids plus the root into a thirteen-slot
 * array. The second casts slots 1 to 12 into ActivityVideoTeachBinding and keeps slot 0, the root
 * LinearLayout, as mboundView0. There are no variables, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear mDirtyFlags under the instance lock.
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

import com.jalmebex.widget.CustomVideoView;

import cq.fl.syyybsq.R;

public class ActivityVideoTeachBindingImpl extends ActivityVideoTeachBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 11 form three triples (layout, text, line) for Qq, Yx and Xfc, matching the
        // grouping of the base constructor's parameters.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.iv_voice, 2);
        sViewsWithIds.put(R.id.layout_qq, 3);
        sViewsWithIds.put(R.id.tv_qq, 4);
        sViewsWithIds.put(R.id.line_qq, 5);
        sViewsWithIds.put(R.id.layout_yx, 6);
        sViewsWithIds.put(R.id.tv_yx, 7);
        sViewsWithIds.put(R.id.line_yx, 8);
        sViewsWithIds.put(R.id.layout_xfc, 9);
        sViewsWithIds.put(R.id.tv_xfc, 10);
        sViewsWithIds.put(R.id.line_xfc, 11);
        sViewsWithIds.put(R.id.video_view, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityVideoTeachBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 = root slot 0 plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityVideoTeachBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.video_view maps to 12, so bindings[12] is cast to CustomVideoView and
        // becomes videoView, the last argument.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (View) bindings[8]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]
            , (View) bindings[11]
            , (CustomVideoView) bindings[12]
            );
        // The root is a LinearLayout while slot 1 is a RelativeLayout title bar; each cast must
        // match the inflated view class.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root view for later lookup from that view.
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag under the lock keeps it consistent with concurrent reads in
                // hasPendingBindings.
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
            // The pass only resets the flag because the layout binds no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
