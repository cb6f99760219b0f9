/*
 * Abstract typed holder for the views of the fragment_change_nickname layout: a save button, a
 * birthday EditText, a TalkPenInputView for the nickname, two sex ImageViews and a TitleView.
 * Callers get an instance only through the static inflate and bind factories. These hand the
 * layout resource to ViewDataBinding and return the concrete subclass it builds, and that subclass
 * passes the located views into the protected constructor. The overloads without a component
 * argument fill it in from DataBindingUtil.getDefaultComponent(), so the layout id is named only
 * in the deprecated component overloads.
 */
package com.pridatra.talkypen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.customview.TalkPenInputView;
import com.pridatra.talkypen.customview.TitleView;

public abstract class FragmentChangeNicknameBinding extends ViewDataBinding {
  @NonNull
  public final Button btSaveInfo;

  @NonNull
  public final EditText etBirthday;

  @NonNull
  public final TalkPenInputView etNickname;

  @NonNull
  public final ImageView ivSexBoy;

  @NonNull
  public final ImageView ivSexGirl;

  @NonNull
  public final TitleView titleView;

  /**
   * Receives views already found in the inflated tree; _localFieldCount is the number of
   * observable fields the subclass watches and is forwarded unchanged to ViewDataBinding.
   */
  protected FragmentChangeNicknameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btSaveInfo, EditText etBirthday, TalkPenInputView etNickname,
      ImageView ivSexBoy, ImageView ivSexGirl, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSaveInfo = btSaveInfo;
    this.etBirthday = etBirthday;
    this.etNickname = etNickname;
    this.ivSexBoy = ivSexBoy;
    this.ivSexGirl = ivSexGirl;
    this.titleView = titleView;
  }

  @NonNull
  public static FragmentChangeNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inside onCreateView, pass attachToParent false with a non-null parent: the root gets layout
    // params from the container but is not added to it, so it is not attached twice.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChangeNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentChangeNicknameBinding>inflateInternal(inflater, R.layout.fragment_change_nickname, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentChangeNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, so its layout_ attributes
    // have nothing to resolve against until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChangeNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentChangeNicknameBinding>inflateInternal(inflater, R.layout.fragment_change_nickname, null, false, component);
  }

  @NonNull
  public static FragmentChangeNicknameBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_change_nickname tree; the result is cast
    // to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChangeNicknameBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (FragmentChangeNicknameBinding)bind(component, view, R.layout.fragment_change_nickname);
  }
}
