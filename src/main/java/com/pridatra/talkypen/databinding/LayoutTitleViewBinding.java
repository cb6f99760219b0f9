/*
 * Exposes the back image, two option images and title text of the title-bar layout as final
 * fields. It can inflate that layout or wrap a view already inflated from it. Each factory without
 * a component argument forwards to its deprecated twin with DataBindingUtil.getDefaultComponent().
 * The twins pass R.layout.layout_title_view to ViewDataBinding, which builds the concrete
 * subclass.
 */
package com.pridatra.talkypen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridatra.talkypen.R;

/**
 * Typed holder for the views of R.layout.layout_title_view.
 */
public abstract class LayoutTitleViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView optionOne;

  @NonNull
  public final ImageView optionTwo;

  @NonNull
  public final TextView title;

  protected LayoutTitleViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, ImageView optionOne, ImageView optionTwo, TextView title) {
    // The superclass keeps the root and the observed-field count. The four final view references
    // are then stored once.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.title = title;
  }

  @NonNull
  public static LayoutTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, the inflated root is added to parent. The binding for that root
    // is returned either way.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<LayoutTitleViewBinding>inflateInternal(inflater, R.layout.layout_title_view, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // A null parent with false returns the inflated root unattached.
    return ViewDataBinding.<LayoutTitleViewBinding>inflateInternal(inflater, R.layout.layout_title_view, null, false, component);
  }

  @NonNull
  public static LayoutTitleViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTitleViewBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Returns the binding for view under this layout id, cast to this type.
    return (LayoutTitleViewBinding)bind(component, view, R.layout.layout_title_view);
  }
}
