/*
 * Concrete binding for the user settings layout. It resolves the inflated view tree into nine
 * slots, registers five included bindings as children, and keeps a bit mask of pending changes. A
 * child change reported with the catch-all id sets that child's bit, and invalidateAll sets a
 * separate full-refresh bit and also invalidates every child. executeBindings clears the mask and
 * then runs each child's pending bindings, because this layout binds no expressions of its own.
 */
package com.fl.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fl.setting.BR;

public class SetActivityUserSettingBindingImpl extends SetActivityUserSettingBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Nine slots: index 0 is the root LinearLayout, 1 to 5 are the includes listed below, and 6 to
    // 8 are plain views found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // The includes sit inside view 0, and the three arrays line up by position, so the tool bar
    // layout fills slot 1 and the four page text layouts fill slots 2 to 5.
    sIncludes.setIncludes(0, 
        new String[] {"bind_tool_bar_trans_new", "bind_next_page_text_translate", "bind_next_page_text_translate", "bind_next_page_text_translate", "bind_next_page_text_translate"},
        new int[] {1, 2, 3, 4, 5},
        new int[] {com.jalmebex.libcore.R.layout.bind_tool_bar_trans_new,
            com.jalmebex.libcore.R.layout.bind_next_page_text_translate,
            com.jalmebex.libcore.R.layout.bind_next_page_text_translate,
            com.jalmebex.libcore.R.layout.bind_next_page_text_translate,
            com.jalmebex.libcore.R.layout.bind_next_page_text_translate});
    // Views with ids but no binding expressions, each mapped to the slot it fills in the bindings
    // array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.fl.setting.R.id.iv_user_head, 6);
    sViewsWithIds.put(com.fl.setting.R.id.tv_login_out, 7);
    sViewsWithIds.put(com.fl.setting.R.id.tv_cancle_account, 8);
  }
  /**
   * Starts with every bit set, then the constructor's invalidateAll replaces it with 0x40. Bits
   * 0x1 to 0x10 mark child changes, and 0x40 marks a full invalidation.
   */
  public long mDirtyFlags = -1L;

  public SetActivityUserSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the tree under root and returns the nine-slot array that the other
    // constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public SetActivityUserSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Field order differs from slot order: pageTextOne takes slot 4, pageTextTwo slot 2,
    // pageTextThree slot 3, and pageTextFour slot 5.
    super(bindingComponent, root, 5
        , (com.jalmebex.libcore.databinding.BindNextPageTextTranslateBinding) bindings[4]
        , (com.jalmebex.libcore.databinding.BindNextPageTextTranslateBinding) bindings[2]
        , (com.jalmebex.libcore.databinding.BindNextPageTextTranslateBinding) bindings[3]
        , (com.jalmebex.libcore.databinding.BindNextPageTextTranslateBinding) bindings[5]
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[0]
        , (com.jalmebex.libcore.databinding.BindToolBarTransNewBinding) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        );
    // Registering each include as contained lets it report changes and be rebound as part of this
    // binding.
    setContainedBinding(this.pageTextOne);
    setContainedBinding(this.pageTextTwo);
    setContainedBinding(this.pageTextThree);
    setContainedBinding(this.pageTextFour);
    // The root's layout tag is cleared once it has been matched, and setRootTag then records this
    // binding on root.
    this.contentLayout.setTag(null);
    setContainedBinding(this.toolBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigning instead of OR-ing drops any child bits already set, since the full-invalidation
    // bit covers them.
    synchronized(this) {
        mDirtyFlags = 0x40L;
    }
    toolBar.invalidateAll();
    pageTextTwo.invalidateAll();
    pageTextThree.invalidateAll();
    pageTextOne.invalidateAll();
    pageTextFour.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // This binding's own flags are read under the lock. Then each child is asked in turn, and
      // the first one with work ends the scan.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolBar.hasPendingBindings()) {
      return true;
    }
    if (pageTextTwo.hasPendingBindings()) {
      return true;
    }
    if (pageTextThree.hasPendingBindings()) {
      return true;
    }
    if (pageTextOne.hasPendingBindings()) {
      return true;
    }
    if (pageTextFour.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is accepted. Any other id returns false, so the caller can tell that
    // the variable is not part of this layout.
    if (BR.viewModel == variableId) {
      setViewModel((com.taltarex.mvvm.usersetting.UserSettingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.taltarex.mvvm.usersetting.UserSettingViewModel ViewModel) {
    // Only stores the reference: no dirty bit is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Forwarded to every include so that all five share this binding's lifecycle owner.
    super.setLifecycleOwner(lifecycleOwner);
    toolBar.setLifecycleOwner(lifecycleOwner);
    pageTextTwo.setLifecycleOwner(lifecycleOwner);
    pageTextThree.setLifecycleOwner(lifecycleOwner);
    pageTextOne.setLifecycleOwner(lifecycleOwner);
    pageTextFour.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids outside 0 to 4 return false, meaning the change is not handled here.
    switch (localFieldId) {
      case 0 :
        return onChangePageTextOne((com.jalmebex.libcore.databinding.BindNextPageTextTranslateBinding) object, fieldId);
      case 1 :
        return onChangePageTextTwo((com.jalmebex.libcore.databinding.BindNextPageTextTranslateBinding) object, fieldId);
      case 2 :
        return onChangeToolBar((com.jalmebex.libcore.databinding.BindToolBarTransNewBinding) object, fieldId);
      case 3 :
        return onChangePageTextThree((com.jalmebex.libcore.databinding.BindNextPageTextTranslateBinding) object, fieldId);
      case 4 :
        return onChangePageTextFour((com.jalmebex.libcore.databinding.BindNextPageTextTranslateBinding) object, fieldId);
    }
    return false;
  }

  public final boolean onChangePageTextOne(com.jalmebex.libcore.databinding.BindNextPageTextTranslateBinding PageTextOne, int fieldId) {
    // Only a whole-object change (BR._all) is recorded. A child reporting any other field id
    // leaves the mask unchanged and returns false. The four handlers below follow the same rule
    // with bits 0x2, 0x4, 0x8 and 0x10.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  public final boolean onChangePageTextTwo(com.jalmebex.libcore.databinding.BindNextPageTextTranslateBinding PageTextTwo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  public final boolean onChangeToolBar(com.jalmebex.libcore.databinding.BindToolBarTransNewBinding ToolBar, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  public final boolean onChangePageTextThree(com.jalmebex.libcore.databinding.BindNextPageTextTranslateBinding PageTextThree, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  public final boolean onChangePageTextFour(com.jalmebex.libcore.databinding.BindNextPageTextTranslateBinding PageTextFour, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else {
      return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The mask is cleared before the children run, so a change reported during execution sets a
      // fresh bit instead of being wiped out.
      mDirtyFlags = 0;
    }
    // The mask is not consulted here, so every child is visited on each pass, and each runs only
    // its own pending work.
    executeBindingsOn(toolBar);
    executeBindingsOn(pageTextTwo);
    executeBindingsOn(pageTextThree);
    executeBindingsOn(pageTextOne);
    executeBindingsOn(pageTextFour);
  }
}
