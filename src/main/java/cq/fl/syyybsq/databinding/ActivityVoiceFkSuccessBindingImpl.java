/*
 * Builds the voice success screen binding from an inflated view tree. A static include table and
 * an id table fill a sixteen-slot array, and the constructor casts the slots into the superclass
 * fields. The dirty-flag methods track this binding together with its included toolbar binding,
 * and executeBindings only clears the local flags and runs the toolbar's pending bindings. No
 * layout variables are bound here.
 */
package cq.fl.syyybsq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalmebex.libcore.databinding.BindToolBarTransNewBinding;

import cq.fl.syyybsq.BR;

public class ActivityVoiceFkSuccessBindingImpl extends ActivityVoiceFkSuccessBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: slot 0 is the root, slot 1 is the included toolbar, and slots 2 to 15
        // come from the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"bind_tool_bar_trans_new"},
            new int[] {1},
            new int[] {2131492923});
        // Maps each view id to its array slot. For example, the view in slot 12 is cast to
        // EditText and becomes the first view argument of the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297850, 2);
        sViewsWithIds.put(2131297849, 3);
        sViewsWithIds.put(2131297848, 4);
        sViewsWithIds.put(2131297799, 5);
        sViewsWithIds.put(2131296723, 6);
        sViewsWithIds.put(2131297806, 7);
        sViewsWithIds.put(2131297838, 8);
        sViewsWithIds.put(2131297837, 9);
        sViewsWithIds.put(2131296636, 10);
        sViewsWithIds.put(2131297756, 11);
        sViewsWithIds.put(2131296532, 12);
        sViewsWithIds.put(2131297755, 13);
        sViewsWithIds.put(2131297812, 14);
        sViewsWithIds.put(2131297728, 15);
    }

    public ActivityVoiceFkSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 16-element array using the two tables; the second
        // constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ActivityVoiceFkSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slots 12, 10 and 6 come
        // first, then the toolbar from slot 1, and the root from slot 0 comes last.
        super(bindingComponent, root, 1
            , (EditText) bindings[12]
            , (RoundedImageView) bindings[10]
            , (ImageView) bindings[6]
            , (BindToolBarTransNewBinding) bindings[1]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[14]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        setContainedBinding(this.toolbarBinding);
        // Clears the tag used to find the root view during mapping. setRootTag then stores this
        // binding on root so it can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
        // Checks its own flags under the lock first, then asks the toolbar outside the lock. The
        // result is true if either binding has work pending.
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
        // Passes the same owner to the toolbar so both bindings follow one lifecycle.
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
            // Clearing before running the toolbar bindings means a change that arrives meanwhile
            // sets a new bit rather than being wiped out.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
