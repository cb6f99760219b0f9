/*
 * Exposes the four views of the input-row layout as final fields and builds this binding either by
 * inflating the layout or by wrapping a view already inflated from it. Each factory without a
 * component argument forwards to its deprecated twin with DataBindingUtil.getDefaultComponent().
 * The twins pass R.layout.layout_input_view to ViewDataBinding, which builds and returns the
 * concrete subclass.
 */
package com.pridatra.talkypen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridatra.talkypen.R;

/**
 * Typed holder for the views of R.layout.layout_input_view.
 */
public abstract class LayoutInputViewBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final CheckBox eyes;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvGetSmsCode;

  protected LayoutInputViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, CheckBox eyes, ImageView icon, TextView tvGetSmsCode) {
    // The superclass keeps the root view and the number of observed fields. Each view reference is
    // then stored once, because the fields are final.
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.eyes = eyes;
    this.icon = icon;
    this.tvGetSmsCode = tvGetSmsCode;
  }

  @NonNull
  public static LayoutInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflated root is added to parent. In either case the returned
    // binding wraps that root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<LayoutInputViewBinding>inflateInternal(inflater, R.layout.layout_input_view, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Passes a null parent and false, so the inflated root comes back unattached to any view
    // group.
    return ViewDataBinding.<LayoutInputViewBinding>inflateInternal(inflater, R.layout.layout_input_view, null, false, component);
  }

  @NonNull
  public static LayoutInputViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutInputViewBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Returns the binding for view under this layout id, cast to this type.
    return (LayoutInputViewBinding)bind(component, view, R.layout.layout_input_view);
  }
}
