/*
 * Gives typed access to the fragment_penbook_details layout, which exposes a LinearLayout and a
 * TitleView. The constructor keeps both in public final fields. The static inflate and bind
 * helpers pass R.layout.fragment_penbook_details to the data binding library and return the
 * concrete subclass it builds.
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

public abstract class FragmentPenbookDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleView titleView;

  /**
   * rootView is an inner LinearLayout, not the binding's root view, which the base class receives
   * separately as _root.
   */
  protected FragmentPenbookDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootView, TitleView titleView) {
    // The base class holds the actual root and the observable-field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.titleView = titleView;
  }

  /**
   * Uses the default binding component. If attachToParent is true, the root is added to parent.
   */
  @NonNull
  public static FragmentPenbookDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPenbookDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    // Inflates R.layout.fragment_penbook_details and returns its binding, typed as this class.
    return ViewDataBinding.<FragmentPenbookDetailsBinding>inflateInternal(inflater, R.layout.fragment_penbook_details, parent, attachToParent, component);
  }

  /**
   * Inflates with a null parent and no attachment.
   */
  @NonNull
  public static FragmentPenbookDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPenbookDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentPenbookDetailsBinding>inflateInternal(inflater, R.layout.fragment_penbook_details, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_penbook_details layout.
   */
  @NonNull
  public static FragmentPenbookDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPenbookDetailsBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The layout id picks the matching subclass, and the cast narrows its result.
    return (FragmentPenbookDetailsBinding)bind(component, view, R.layout.fragment_penbook_details);
  }
}
