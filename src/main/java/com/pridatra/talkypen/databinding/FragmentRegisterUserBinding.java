/*
 * Abstract typed holder for fragment_register_user: three TalkPenInputView fields (etMobile,
 * etVerify, etPassword), a CheckBox, three TextViews (tvAgree, tvPrivate, tvToLogin), a register
 * button and a TitleView. The static factories route through the deprecated overloads, which pass
 * R.layout.fragment_register_user to ViewDataBinding. ViewDataBinding inflates or binds the tree
 * and builds the concrete subclass, which fills the protected constructor with the located views.
 * Overloads without a component argument substitute DataBindingUtil.getDefaultComponent().
 */
package com.pridatra.talkypen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.customview.TalkPenInputView;
import com.pridatra.talkypen.customview.TitleView;

public abstract class FragmentRegisterUserBinding extends ViewDataBinding {
  @NonNull
  public final Button btRegister;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final TalkPenInputView etMobile;

  @NonNull
  public final TalkPenInputView etPassword;

  @NonNull
  public final TalkPenInputView etVerify;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvToLogin;

  /**
   * Parameters come in alphabetical order of field name. Three TalkPenInputViews and three
   * TextViews share types, so the subclass must keep this order or the views swap with no compile
   * error.
   */
  protected FragmentRegisterUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btRegister, CheckBox cbAgree, TalkPenInputView etMobile, TalkPenInputView etPassword,
      TalkPenInputView etVerify, TitleView titleView, TextView tvAgree, TextView tvPrivate,
      TextView tvToLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btRegister = btRegister;
    this.cbAgree = cbAgree;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.etVerify = etVerify;
    this.titleView = titleView;
    this.tvAgree = tvAgree;
    this.tvPrivate = tvPrivate;
    this.tvToLogin = tvToLogin;
  }

  @NonNull
  public static FragmentRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Pass false for attachToParent inside onCreateView, so the returned root is not added to the
    // container twice.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentRegisterUserBinding>inflateInternal(inflater, R.layout.fragment_register_user, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentRegisterUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentRegisterUserBinding>inflateInternal(inflater, R.layout.fragment_register_user, null, false, component);
  }

  @NonNull
  public static FragmentRegisterUserBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_register_user tree; the result is cast to
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegisterUserBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // component is passed to ViewDataBinding.bind unchanged and may be null.
    return (FragmentRegisterUserBinding)bind(component, view, R.layout.fragment_register_user);
  }
}
