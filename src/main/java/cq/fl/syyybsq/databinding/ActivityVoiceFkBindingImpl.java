/*
 * Binds a layout that includes bind_tool_bar_trans_new and keeps that included binding in step
 * with this one. The first constructor maps the include and five ids into seven slots. The second
 * passes them to ActivityVoiceFkBinding, declares one observable slot, and registers the toolbar
 * as a contained binding. Invalidation, pending checks, lifecycle owner and execution all forward
 * to toolbarBinding. mDirtyFlags uses two bits: 0x1 for a toolbar change and 0x2 for a full
 * invalidation.
 */
package cq.fl.syyybsq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmebex.libcore.databinding.BindToolBarTransNewBinding;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.BR;

public class ActivityVoiceFkBindingImpl extends ActivityVoiceFkBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The array size 7 matches the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits inside the view at slot 0 (the root) and its binding is placed in slot
        // 1, which is why the plain ids start at 2.
        sIncludes.setIncludes(0, 
            new String[] {"bind_tool_bar_trans_new"},
            new int[] {1},
            new int[] {com.jalmebex.libcore.R.layout.bind_tool_bar_trans_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.input_view, 3);
        sViewsWithIds.put(R.id.count_text, 4);
        sViewsWithIds.put(R.id.recycle_list, 5);
        sViewsWithIds.put(R.id.copy_button, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityVoiceFkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityVoiceFkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives one observable slot, used by the toolbar at local field id 0.
        super(bindingComponent, root, 1
            , (BindToolBarTransNewBinding) bindings[1]
            , (LinearLayout) bindings[2]
            , (EditText) bindings[3]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[6]
            );
        // This runs before invalidateAll, so the toolbar's rebind requests are already routed
        // through this binding when it is first invalidated.
        setContainedBinding(this.toolbarBinding);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind; the toolbar is invalidated separately on the next line.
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
        // A pending toolbar pass counts as pending here too, even when this binding's own flags
        // are 0.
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
        // Forwarded so the included binding observes the same lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar binding; any other id is ignored.
                return onChangeToolbarBinding((BindToolBarTransNewBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbarBinding(BindToolBarTransNewBinding ToolbarBinding, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1; other field ids return false and
        // leave the flags untouched.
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
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then the included binding runs its own pass.
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
