/*
 * Holds the six views of the user login layout as final fields, with static factories for creating
 * the binding from a LayoutInflater or an inflated view. The overloads without a component supply
 * DataBindingUtil's default and forward to the deprecated overloads. Those call the
 * ViewDataBinding helpers with R.layout.fragment_user_login. FragmentUserLoginBindingImpl finds
 * the views in the tree and passes them in through the protected constructor.
 */
package com.pridatra.talkypen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.customview.TalkPenInputView;
import com.pridatra.talkypen.customview.TitleView;

/**
 * Exposes the login screen's title bar, two input views, login button and two text links. Reading
 * input and handling clicks happen outside this class.
 */
public abstract class FragmentUserLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btLogin;

  /**
   * Custom input view for the mobile number. Its value is read by callers, not by the binding.
   */
  @NonNull
  public final TalkPenInputView etMobile;

  /**
   * Second TalkPenInputView, for the password.
   */
  @NonNull
  public final TalkPenInputView etPassword;

  @NonNull
  public final TitleView titleView;

  /**
   * Text view for the forgotten-password link. This class sets no listener on it.
   */
  @NonNull
  public final TextView tvForgot;

  /**
   * Text view leading to registration. It gets no listener here.
   */
  @NonNull
  public final TextView tvRegister;

  /**
   * The subclass passes 0 for _localFieldCount, and the views arrive in field order.
   */
  protected FragmentUserLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btLogin, TalkPenInputView etMobile, TalkPenInputView etPassword, TitleView titleView,
      TextView tvForgot, TextView tvRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogin = btLogin;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.titleView = titleView;
    this.tvForgot = tvForgot;
    this.tvRegister = tvRegister;
  }

  /**
   * attachToParent true adds the root to parent. False uses parent only for layout parameters.
   */
  @NonNull
  public static FragmentUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Target of the three-argument overload, passing component through unchanged.
   */
  @Deprecated
  @NonNull
  public static FragmentUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentUserLoginBinding>inflateInternal(inflater, R.layout.fragment_user_login, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // The parent is null and the root is not attached.
    return ViewDataBinding.<FragmentUserLoginBinding>inflateInternal(inflater, R.layout.fragment_user_login, null, false, component);
  }

  /**
   * For a view already inflated from fragment_user_login.
   */
  @NonNull
  public static FragmentUserLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserLoginBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast assumes view came from fragment_user_login.
    return (FragmentUserLoginBinding)bind(component, view, R.layout.fragment_user_login);
  }
}
