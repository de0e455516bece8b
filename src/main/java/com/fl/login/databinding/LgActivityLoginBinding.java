package com.fl.login.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fl.login.mvvm.userlogin.LoginActivityViewModel;

/**
 * Base binding for the login layout (lg_activity_login). Field names are the ones LoginActivity
 * uses; the constructor takes the views in the order the Impl passes them.
 */
public abstract class LgActivityLoginBinding extends ViewDataBinding {
  /**
   * The only layout variable; the Impl's setter stores it and binds nothing from it.
   */
  @Bindable
  public LoginActivityViewModel viewModel;

  /** et_phone: the phone number field. */
  @NonNull
  public final EditText etPhone;

  /** et_yzm: the SMS code field. */
  @NonNull
  public final EditText etCode;

  /** iv_xy_select: the agreement check mark. */
  @NonNull
  public final ImageView ivAgree;

  /** ll_login_other: the lower area with the other ways to log in; a tap hides the keyboard. */
  @NonNull
  public final LinearLayout ivBack;

  /** ll_other: the area around the guest login, shown only where guests may log in. */
  @NonNull
  public final LinearLayout layoutGuest;

  /** ll_other_login: the guest login button. */
  @NonNull
  public final LinearLayout tvGuestLogin;

  /** ll_wx_login: the WeChat login button. */
  @NonNull
  public final LinearLayout tvWechatLogin;

  /** ll_xy: the agreement row. */
  @NonNull
  public final LinearLayout agreementLayout;

  /** tool_bar_iv_back: the close button at the top. */
  @NonNull
  public final ImageView ivClose;

  /** tv_app_xy: the user agreement link. */
  @NonNull
  public final TextView tvUserAgreement;

  /** tv_app_zc: the privacy policy link. */
  @NonNull
  public final TextView tvPrivacyPolicy;

  /** tv_get_yzm: sends the SMS code; its text is "获取验证码" while no countdown runs. */
  @NonNull
  public final TextView tvGetCode;

  /** tv_login: the phone login button. */
  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final LinearLayout rootLayout;

  public LgActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPhone, EditText etCode, ImageView ivAgree, LinearLayout ivBack,
      LinearLayout layoutGuest, LinearLayout tvGuestLogin, LinearLayout tvWechatLogin,
      LinearLayout agreementLayout, ImageView ivClose, TextView tvUserAgreement,
      TextView tvPrivacyPolicy, TextView tvGetCode, TextView tvLogin, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.etCode = etCode;
    this.ivAgree = ivAgree;
    this.ivBack = ivBack;
    this.layoutGuest = layoutGuest;
    this.tvGuestLogin = tvGuestLogin;
    this.tvWechatLogin = tvWechatLogin;
    this.agreementLayout = agreementLayout;
    this.ivClose = ivClose;
    this.tvUserAgreement = tvUserAgreement;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvGetCode = tvGetCode;
    this.tvLogin = tvLogin;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(@Nullable LoginActivityViewModel viewModel);
}
