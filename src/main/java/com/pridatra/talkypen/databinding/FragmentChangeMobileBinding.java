/*
 * Exposes nine views of R.layout.fragment_change_mobile as public final fields: a button, four
 * TalkPenInputView fields, an ImageView, two ConstraintLayout Group objects and a TitleView. It
 * also offers static factories that inflate the layout or bind to an existing root. The
 * non-deprecated factories supply DataBindingUtil.getDefaultComponent() and defer to deprecated
 * overloads that pass the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * The protected constructor takes the views in the alphabetical order of their field names, not in
 * the order the subclass maps them.
 */
package com.pridatra.talkypen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.customview.TalkPenInputView;
import com.pridatra.talkypen.customview.TitleView;

public abstract class FragmentChangeMobileBinding extends ViewDataBinding {
  @NonNull
  public final Button btChangeNext;

  @NonNull
  public final TalkPenInputView etMobile;

  @NonNull
  public final TalkPenInputView etMobileNew;

  @NonNull
  public final TalkPenInputView etVerifycode;

  @NonNull
  public final TalkPenInputView etVerifycodeNew;

  @NonNull
  public final ImageView ivTitle;

  /**
   * A ConstraintLayout Group applies visibility to all the views it references, so stepOne and
   * stepTwo each switch a set of views together.
   */
  @NonNull
  public final Group stepOne;

  @NonNull
  public final Group stepTwo;

  @NonNull
  public final TitleView titleView;

  /**
   * Four parameters share the TalkPenInputView type and two share Group, so swapping same-typed
   * arguments would still compile yet wire the wrong view into a field.
   */
  protected FragmentChangeMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btChangeNext, TalkPenInputView etMobile, TalkPenInputView etMobileNew,
      TalkPenInputView etVerifycode, TalkPenInputView etVerifycodeNew, ImageView ivTitle,
      Group stepOne, Group stepTwo, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btChangeNext = btChangeNext;
    this.etMobile = etMobile;
    this.etMobileNew = etMobileNew;
    this.etVerifycode = etVerifycode;
    this.etVerifycodeNew = etVerifycodeNew;
    this.ivTitle = ivTitle;
    this.stepOne = stepOne;
    this.stepTwo = stepTwo;
    this.titleView = titleView;
  }

  /**
   * With attachToParent false, parent only provides layout parameters and the caller must add the
   * root itself.
   */
  @NonNull
  public static FragmentChangeMobileBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChangeMobileBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentChangeMobileBinding>inflateInternal(inflater, R.layout.fragment_change_mobile, parent, attachToParent, component);
  }

  /**
   * Inflates with a null parent and no attachment, returning a detached root.
   */
  @NonNull
  public static FragmentChangeMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChangeMobileBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentChangeMobileBinding>inflateInternal(inflater, R.layout.fragment_change_mobile, null, false, component);
  }

  @NonNull
  public static FragmentChangeMobileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding.bind receives R.layout.fragment_change_mobile and its result is cast, so the
   * view must be that layout's root.
   */
  @Deprecated
  @NonNull
  public static FragmentChangeMobileBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (FragmentChangeMobileBinding)bind(component, view, R.layout.fragment_change_mobile);
  }
}
