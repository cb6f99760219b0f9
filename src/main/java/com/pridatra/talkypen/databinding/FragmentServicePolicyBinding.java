/*
 * Abstract typed holder for fragment_service_policy with two views: a LinearLayout exposed as
 * rootView and a TitleView. The static factories end in the deprecated overloads, which pass
 * R.layout.fragment_service_policy to ViewDataBinding to inflate or bind the tree and build the
 * concrete subclass that fills these fields. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.pridatra.talkypen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.customview.TitleView;

public abstract class FragmentServicePolicyBinding extends ViewDataBinding {
  /**
   * Assigned from a constructor argument, separately from the root that ViewDataBinding stores
   * from _root and returns from getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleView titleView;

  /**
   * Forwards _root and _localFieldCount to ViewDataBinding before storing the two views; the
   * subclass supplies both views already cast.
   */
  protected FragmentServicePolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootView, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @NonNull
  public static FragmentServicePolicyBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Pass false for attachToParent when the caller, such as a fragment manager, adds the root
    // itself.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentServicePolicyBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil with this layout id and returns the binding
    // for the new root.
    return ViewDataBinding.<FragmentServicePolicyBinding>inflateInternal(inflater, R.layout.fragment_service_policy, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentServicePolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentServicePolicyBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentServicePolicyBinding>inflateInternal(inflater, R.layout.fragment_service_policy, null, false, component);
  }

  @NonNull
  public static FragmentServicePolicyBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_service_policy tree; the result is cast to
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentServicePolicyBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (FragmentServicePolicyBinding)bind(component, view, R.layout.fragment_service_policy);
  }
}
