/*
 * Holds typed references to the three text views of the item_recycler_notice layout. It exposes
 * static methods to inflate that layout or bind to an already inflated view. Each method without a
 * component argument fetches the default component and delegates to its component-taking overload.
 * That overload calls ViewDataBinding with this layout's resource id. A subclass supplies the
 * views through the protected constructor.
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
 * Typed holder for the views of R.layout.item_recycler_notice.
 */
public abstract class ItemRecyclerNoticeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNoticeMsg;

  @NonNull
  public final TextView tvUnread;

  /**
   * Keeps the views located when the layout was mapped. The final fields keep pointing at the same
   * views for the life of the binding. _localFieldCount counts the observable objects the binding
   * may watch.
   */
  protected ItemRecyclerNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDate, TextView tvNoticeMsg, TextView tvUnread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
    this.tvNoticeMsg = tvNoticeMsg;
    this.tvUnread = tvUnread;
  }

  /**
   * Supplying the parent lets the root's layout parameters resolve against it. attachToParent
   * controls whether the root joins the parent immediately.
   */
  @NonNull
  public static ItemRecyclerNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecyclerNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    // The layout id is fixed here, and the component is handed on unchanged.
    return ViewDataBinding.<ItemRecyclerNoticeBinding>inflateInternal(inflater, R.layout.item_recycler_notice, parent, attachToParent, component);
  }

  /**
   * Without a parent, the root's layout parameters wait until the view is added somewhere.
   */
  @NonNull
  public static ItemRecyclerNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecyclerNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<ItemRecyclerNoticeBinding>inflateInternal(inflater, R.layout.item_recycler_notice, null, false, component);
  }

  /**
   * Wraps existing views instead of inflating new ones.
   */
  @NonNull
  public static ItemRecyclerNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecyclerNoticeBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast requires the view to be the root of an item_recycler_notice layout.
    return (ItemRecyclerNoticeBinding)bind(component, view, R.layout.item_recycler_notice);
  }
}
