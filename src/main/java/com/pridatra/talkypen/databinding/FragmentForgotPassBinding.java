/*
 * Exposes the nine views of the forgot-password layout as public final fields and offers static
 * inflate and bind entry points for R.layout.fragment_forgot_pass. The views are mobile,
 * verification-code and two new-password inputs, one button, an image, a title view and two Group
 * fields, stepOne and stepTwo. Inflation runs through inflateInternal and binding through the base
 * bind. The overloads without a component argument substitute DataBindingUtil's default component
 * before calling the deprecated ones.
 */
package com.pridatra.talkypen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.customview.TalkPenInputView;
import com.pridatra.talkypen.customview.TitleView;

public abstract class FragmentForgotPassBinding extends ViewDataBinding {
  @NonNull
  public final Button btChangeNext;

  @NonNull
  public final TalkPenInputView etMobile;

  @NonNull
  public final TalkPenInputView etNewpwd;

  @NonNull
  public final TalkPenInputView etNewpwdConfirm;

  @NonNull
  public final TalkPenInputView etVerifycode;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final Group stepOne;

  @NonNull
  public final Group stepTwo;

  @NonNull
  public final TitleView titleView;

  /**
   * Each argument is stored as given, so the caller must supply the right view for each position.
   * FragmentForgotPassBindingImpl passes them by slot.
   */
  protected FragmentForgotPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btChangeNext, TalkPenInputView etMobile, TalkPenInputView etNewpwd,
      TalkPenInputView etNewpwdConfirm, TalkPenInputView etVerifycode, ImageView ivTitle,
      Group stepOne, Group stepTwo, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btChangeNext = btChangeNext;
    this.etMobile = etMobile;
    this.etNewpwd = etNewpwd;
    this.etNewpwdConfirm = etNewpwdConfirm;
    this.etVerifycode = etVerifycode;
    this.ivTitle = ivTitle;
    this.stepOne = stepOne;
    this.stepTwo = stepTwo;
    this.titleView = titleView;
  }

  @NonNull
  public static FragmentForgotPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the same way as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass through unchanged. With true the tree joins root; with false root
    // only guides layout parameters.
    return ViewDataBinding.<FragmentForgotPassBinding>inflateInternal(inflater, R.layout.fragment_forgot_pass, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgotPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned binding's root is not yet in any view hierarchy.
    return ViewDataBinding.<FragmentForgotPassBinding>inflateInternal(inflater, R.layout.fragment_forgot_pass, null, false, component);
  }

  public static FragmentForgotPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgotPassBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the base bind builds, and the cast narrows the result to
    // this type.
    return (FragmentForgotPassBinding)bind(component, view, R.layout.fragment_forgot_pass);
  }
}
