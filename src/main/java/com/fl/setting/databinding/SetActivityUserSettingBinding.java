/*
 * Declares typed handles for the views and included layouts of the user settings screen, plus a
 * bindable view model slot, and leaves the view model setter to a subclass. The constructor only
 * stores the references it is handed. Which inflated view lands in which field is decided by the
 * subclass that resolves them from the layout.
 */
package com.fl.setting.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalmebex.libcore.databinding.BindNextPageTextTranslateBinding;
import com.jalmebex.libcore.databinding.BindToolBarTransNewBinding;
import com.taltarex.mvvm.usersetting.UserSettingViewModel;

public abstract class SetActivityUserSettingBinding extends ViewDataBinding {
  @NonNull
  public final BindNextPageTextTranslateBinding pageTextOne;

  @NonNull
  public final BindNextPageTextTranslateBinding pageTextTwo;

  @NonNull
  public final BindNextPageTextTranslateBinding pageTextThree;

  @NonNull
  public final BindNextPageTextTranslateBinding pageTextFour;

  @NonNull
  public final RoundedImageView userHeadImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final BindToolBarTransNewBinding toolBar;

  @NonNull
  public final TextView cancelAccountText;

  @NonNull
  public final TextView loginOutText;

  /**
   * Assigned by the subclass's setViewModel, either directly or through setVariable with the
   * viewModel BR id.
   */
  @Bindable
  public UserSettingViewModel mViewModel;

  public SetActivityUserSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BindNextPageTextTranslateBinding pageTextOne, BindNextPageTextTranslateBinding pageTextTwo,
      BindNextPageTextTranslateBinding pageTextThree,
      BindNextPageTextTranslateBinding pageTextFour, RoundedImageView userHeadImage,
      LinearLayout contentLayout, BindToolBarTransNewBinding toolBar, TextView cancelAccountText,
      TextView loginOutText) {
    // _localFieldCount tells the base class how many observed local fields to track. The subclass
    // passes 5, one for each included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.pageTextOne = pageTextOne;
    this.pageTextTwo = pageTextTwo;
    this.pageTextThree = pageTextThree;
    this.pageTextFour = pageTextFour;
    this.userHeadImage = userHeadImage;
    this.contentLayout = contentLayout;
    this.toolBar = toolBar;
    this.cancelAccountText = cancelAccountText;
    this.loginOutText = loginOutText;
  }

  /**
   * Accepts null, which clears the slot.
   */
  public abstract void setViewModel(@Nullable UserSettingViewModel viewModel);
}
