/*
 * Exposes the two views of R.layout.activity_index, a FragmentContainerView and a
 * BottomNavigationView, as public final fields, and offers static factories that either inflate
 * that layout or attach to a view already inflated from it. The non-deprecated inflate and bind
 * overloads fill in DataBindingUtil.getDefaultComponent() and hand off to their deprecated twins.
 * Those twins pass the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. A
 * subclass locates the views and passes them to the protected constructor, which stores them.
 */
package com.pridatra.talkypen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.pridatra.talkypen.R;

public abstract class ActivityIndexBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final BottomNavigationView navView;

  protected ActivityIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostFragment, BottomNavigationView navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
    this.navView = navView;
  }

  /**
   * With attachToParent true the inflated tree is added to parent; with false, parent only
   * supplies layout parameters and the caller adds the root itself.
   */
  @NonNull
  public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<ActivityIndexBinding>inflateInternal(inflater, R.layout.activity_index, parent, attachToParent, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the root receives no layout parameters from
   * a container.
   */
  @NonNull
  public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<ActivityIndexBinding>inflateInternal(inflater, R.layout.activity_index, null, false, component);
  }

  @NonNull
  public static ActivityIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result of ViewDataBinding.bind is cast, so the view passed in must be the root of an
   * activity_index inflation.
   */
  @Deprecated
  @NonNull
  public static ActivityIndexBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (ActivityIndexBinding)bind(component, view, R.layout.activity_index);
  }
}
