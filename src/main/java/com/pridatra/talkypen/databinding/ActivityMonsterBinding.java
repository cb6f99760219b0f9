/*
 * Exposes R.layout.activity_monster's FragmentContainerView as navHostFragment, with static
 * factories that inflate the layout or bind to an existing root. The non-deprecated inflate and
 * bind overloads fill in DataBindingUtil.getDefaultComponent(). They then call deprecated
 * overloads that pass R.layout.activity_monster to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. Construction happens in a subclass that finds the view and hands it to the
 * protected constructor, which only stores it.
 */
package com.pridatra.talkypen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.pridatra.talkypen.R;

public abstract class ActivityMonsterBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView navHostFragment;

  protected ActivityMonsterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
  }

  /**
   * If attachToParent is false the root is not added to parent; parent then only shapes its layout
   * parameters.
   */
  @NonNull
  public static ActivityMonsterBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMonsterBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<ActivityMonsterBinding>inflateInternal(inflater, R.layout.activity_monster, parent, attachToParent, component);
  }

  /**
   * A null parent and false attachment return a detached root with no container-derived layout
   * parameters.
   */
  @NonNull
  public static ActivityMonsterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMonsterBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<ActivityMonsterBinding>inflateInternal(inflater, R.layout.activity_monster, null, false, component);
  }

  @NonNull
  public static ActivityMonsterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts what ViewDataBinding.bind returns, so the view must be the root of an activity_monster
   * inflation.
   */
  @Deprecated
  @NonNull
  public static ActivityMonsterBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (ActivityMonsterBinding)bind(component, view, R.layout.activity_monster);
  }
}
