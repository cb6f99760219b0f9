/*
 * Exposes the penbook filter screen's reset and confirm buttons, two RecyclerViews (rvAge,
 * rvClass) and a TitleView as final fields. Every factory funnels into the deprecated overloads,
 * which name R.layout.fragment_penbook_filter and let ViewDataBinding inflate or bind the tree and
 * build the concrete subclass. That subclass then feeds the located views into the protected
 * constructor. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.pridatra.talkypen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.customview.TitleView;

/**
 * Typed holder for the views of R.layout.fragment_penbook_filter.
 */
public abstract class FragmentPenbookFilterBinding extends ViewDataBinding {
  @NonNull
  public final Button btConfirm;

  @NonNull
  public final Button btReset;

  @NonNull
  public final RecyclerView rvAge;

  @NonNull
  public final RecyclerView rvClass;

  @NonNull
  public final TitleView titleView;

  /**
   * Each field is final and assigned once here, so a binding never points at views from another
   * inflation. rvAge and rvClass share a type, so argument order alone decides which list is
   * which.
   */
  protected FragmentPenbookFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btConfirm, Button btReset, RecyclerView rvAge, RecyclerView rvClass,
      TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btConfirm = btConfirm;
    this.btReset = btReset;
    this.rvAge = rvAge;
    this.rvClass = rvClass;
    this.titleView = titleView;
  }

  @NonNull
  public static FragmentPenbookFilterBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Pass false for attachToParent when the caller adds the root itself, as a fragment's
    // onCreateView does; otherwise the root would be added twice.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPenbookFilterBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentPenbookFilterBinding>inflateInternal(inflater, R.layout.fragment_penbook_filter, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentPenbookFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached and without container layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPenbookFilterBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentPenbookFilterBinding>inflateInternal(inflater, R.layout.fragment_penbook_filter, null, false, component);
  }

  @NonNull
  public static FragmentPenbookFilterBinding bind(@NonNull View view) {
    // The view must be a root inflated from fragment_penbook_filter; the result is cast to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPenbookFilterBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (FragmentPenbookFilterBinding)bind(component, view, R.layout.fragment_penbook_filter);
  }
}
