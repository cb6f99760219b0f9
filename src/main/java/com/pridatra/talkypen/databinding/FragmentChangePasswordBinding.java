/*
 * Abstract typed holder for the fragment_change_password layout: three TalkPenInputView fields
 * (etOldpwd, etNewpwd, etNewpwdConfirm), a save button and a TitleView. Instances come only from
 * the static inflate and bind factories. These pass R.layout.fragment_change_password to
 * ViewDataBinding and return the concrete subclass it creates, and that subclass supplies the
 * located views to the protected constructor. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated component overloads.
 */
package com.pridatra.talkypen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.customview.TalkPenInputView;
import com.pridatra.talkypen.customview.TitleView;

public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btSaveInfo;

  @NonNull
  public final TalkPenInputView etNewpwd;

  @NonNull
  public final TalkPenInputView etNewpwdConfirm;

  @NonNull
  public final TalkPenInputView etOldpwd;

  @NonNull
  public final TitleView titleView;

  /**
   * The subclass must pass its views in this parameter order. The three TalkPenInputView
   * parameters share one type, so a swap would still compile but would wire etOldpwd, etNewpwd and
   * etNewpwdConfirm to the wrong inputs.
   */
  protected FragmentChangePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btSaveInfo, TalkPenInputView etNewpwd,
      TalkPenInputView etNewpwdConfirm, TalkPenInputView etOldpwd, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSaveInfo = btSaveInfo;
    this.etNewpwd = etNewpwd;
    this.etNewpwdConfirm = etNewpwdConfirm;
    this.etOldpwd = etOldpwd;
    this.titleView = titleView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent at once. A fragment's onCreateView
    // should pass false, since the fragment manager adds the view itself and adding a child that
    // already has a parent fails.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no container layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, null, false, component);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View view) {
    // Accepts a view already inflated from fragment_change_password and returns its binding cast
    // to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (FragmentChangePasswordBinding)bind(component, view, R.layout.fragment_change_password);
  }
}
