/*
 * Builds the voice detail binding from an inflated view tree. Two static tables map one included
 * toolbar layout and a set of view ids to slots of an array. The constructor casts those slots
 * into the inherited fields. The dirty-flag methods keep this binding and its nested toolbar
 * binding in step: a rebind clears the flags here and then runs the toolbar binding's pending
 * work, and no layout variables are bound.
 */
package cq.fl.syyybsq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalmebex.libcore.databinding.BindToolBarTransNewBinding;
import com.jalmebex.widget.RefreshRecycleView;

import cq.fl.syyybsq.BR;

public class ActivityVoiceFkDetailsBindingImpl extends ActivityVoiceFkDetailsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all: slot 0 is the root, slot 1 is the included toolbar, and slots 2 to 9
        // hold the views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"bind_tool_bar_trans_new"},
            new int[] {1},
            new int[] {2131492923});
        // Each entry maps a view id to its slot in the bindings array. For example, the view put
        // in slot 2 becomes avatarImage and the one in slot 9 becomes backImage.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296614, 2);
        sViewsWithIds.put(2131297813, 3);
        sViewsWithIds.put(2131297811, 4);
        sViewsWithIds.put(2131297491, 5);
        sViewsWithIds.put(2131297334, 6);
        sViewsWithIds.put(2131297358, 7);
        sViewsWithIds.put(2131297839, 8);
        sViewsWithIds.put(2131296628, 9);
    }

    public ActivityVoiceFkDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityVoiceFkDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single local field for the toolbar binding, which onFieldChange handles
        // as id 0.
        super(bindingComponent, root, 1
            , (RoundedImageView) bindings[2]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (RefreshRecycleView) bindings[5]
            , (BindToolBarTransNewBinding) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[0]
            );
        // Links the toolbar binding to this one so that its rebind requests are passed up to this
        // binding.
        setContainedBinding(this.toolbarBinding);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so only bit 0x2 is left to mark a full rebind. During construction
     * this also replaces the all-ones starting value of mDirtyFlags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((BindToolBarTransNewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only when the toolbar reports that all of its properties changed (BR._all). Any
     * other field id returns false and leaves the flags as they are.
     */
    public final boolean onChangeToolbar(BindToolBarTransNewBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the toolbar work runs, so a change made
            // during that work sets a fresh bit and still shows as pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
