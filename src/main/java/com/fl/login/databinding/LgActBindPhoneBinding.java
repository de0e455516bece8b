/*
 * Declares the abstract binding for the phone-binding screen. It holds one public reference per
 * view in that layout, the included white toolbar's own binding, and a bindable view-model slot. A
 * concrete subclass maps the inflated views and passes them to the constructor, which only stores
 * them.
 */
package com.fl.login.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fl.login.mvvm.userlogin.LoginActivityViewModel;
import com.jalmebex.libcore.databinding.BindSysToolBarWhiteBinding;

public abstract class LgActBindPhoneBinding extends ViewDataBinding {
  /**
   * Bindable view-model variable, assigned by the concrete binding's setViewModel.
   */
  @Bindable
  public LoginActivityViewModel viewModel;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final ImageView clearCodeIcon;

  @NonNull
  public final ImageView clearPhoneIcon;

  @NonNull
  public final TextView bindButton;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final TextView sendCodeButton;

  /**
   * A nested binding for an included layout rather than a plain view, so its inner views are
   * reached through it, as the activity does with toolBar.titleText.
   */
  @NonNull
  public final BindSysToolBarWhiteBinding toolBar;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters arrive in a different order from the field declarations, so a caller must follow
   * this signature and not the field list. _localFieldCount tells the base how many observed
   * fields the subclass tracks.
   */
  public LgActBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText phoneEdit, EditText codeEdit, ImageView clearPhoneIcon, ImageView clearCodeIcon,
      BindSysToolBarWhiteBinding toolBar, TextView bindButton, TextView titleText,
      TextView reasonText, TextView sendCodeButton, View divider1, View divider2,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEdit = codeEdit;
    this.clearCodeIcon = clearCodeIcon;
    this.clearPhoneIcon = clearPhoneIcon;
    this.bindButton = bindButton;
    this.phoneEdit = phoneEdit;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.rootLayout = rootLayout;
    this.reasonText = reasonText;
    this.sendCodeButton = sendCodeButton;
    this.toolBar = toolBar;
    this.titleText = titleText;
  }
}
