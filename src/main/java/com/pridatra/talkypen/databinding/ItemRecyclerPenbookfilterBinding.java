/*
 * Holds a typed reference to the single text view of the item_recycler_penbookfilter layout. It
 * exposes static methods to inflate that layout or to bind to a view already inflated from it.
 * Overloads without a component fetch the default component and delegate to their component-taking
 * forms. Those forms call ViewDataBinding with this layout's resource id. The field is filled
 * through the protected constructor by a subclass.
 */
package com.pridatra.talkypen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridatra.talkypen.R;

/**
 * Typed holder for the views of R.layout.item_recycler_penbookfilter.
 */
public abstract class ItemRecyclerPenbookfilterBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFilterTag;

  /**
   * Keeps the view found during mapping. Being final, it stays fixed for the life of the binding.
   * _localFieldCount counts the observable objects the binding may watch.
   */
  protected ItemRecyclerPenbookfilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvFilterTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFilterTag = tvFilterTag;
  }

  /**
   * The parent lets the root's layout parameters resolve. attachToParent decides whether the root
   * is added to it at once.
   */
  @NonNull
  public static ItemRecyclerPenbookfilterBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecyclerPenbookfilterBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    // The resource id is fixed here, and the component is passed on as given.
    return ViewDataBinding.<ItemRecyclerPenbookfilterBinding>inflateInternal(inflater, R.layout.item_recycler_penbookfilter, parent, attachToParent, component);
  }

  /**
   * With no parent, the root's layout parameters wait until the view is placed somewhere.
   */
  @NonNull
  public static ItemRecyclerPenbookfilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecyclerPenbookfilterBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<ItemRecyclerPenbookfilterBinding>inflateInternal(inflater, R.layout.item_recycler_penbookfilter, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating a new one.
   */
  @NonNull
  public static ItemRecyclerPenbookfilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecyclerPenbookfilterBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast assumes the view is the root of an item_recycler_penbookfilter layout.
    return (ItemRecyclerPenbookfilterBinding)bind(component, view, R.layout.item_recycler_penbookfilter);
  }
}
