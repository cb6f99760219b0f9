/*
 * Holds typed references to the four views of the item_recycler_penbook layout, two images and two
 * text views. It offers static ways to inflate that layout or to bind to views already built from
 * it. Overloads lacking a component fetch the default one and forward to their component-taking
 * counterparts. Those counterparts call ViewDataBinding with this layout's resource id. The
 * protected constructor leaves filling the fields to a subclass.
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
 * Typed holder for the views of R.layout.item_recycler_penbook.
 */
public abstract class ItemRecyclerPenbookBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivPenbookDownload;

  @NonNull
  public final TextView tvPenbookName;

  @NonNull
  public final TextView tvPenbookSize;

  /**
   * Records the views found during mapping. They are final, so they stay fixed for the life of the
   * binding. _localFieldCount gives how many observable objects the binding may watch.
   */
  protected ItemRecyclerPenbookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAlbum, ImageView ivPenbookDownload, TextView tvPenbookName,
      TextView tvPenbookSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlbum = ivAlbum;
    this.ivPenbookDownload = ivPenbookDownload;
    this.tvPenbookName = tvPenbookName;
    this.tvPenbookSize = tvPenbookSize;
  }

  /**
   * A parent lets the root's layout parameters resolve against it. Pass attachToParent as false
   * when the caller adds the view itself later.
   */
  @NonNull
  public static ItemRecyclerPenbookBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecyclerPenbookBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    // The layout id is fixed here, and the component is passed through as given.
    return ViewDataBinding.<ItemRecyclerPenbookBinding>inflateInternal(inflater, R.layout.item_recycler_penbook, parent, attachToParent, component);
  }

  /**
   * No parent means the root's layout parameters have nothing to resolve against yet.
   */
  @NonNull
  public static ItemRecyclerPenbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecyclerPenbookBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<ItemRecyclerPenbookBinding>inflateInternal(inflater, R.layout.item_recycler_penbook, null, false, component);
  }

  /**
   * Reuses existing views rather than inflating new ones.
   */
  @NonNull
  public static ItemRecyclerPenbookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecyclerPenbookBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast holds only when the view is the root of an item_recycler_penbook layout.
    return (ItemRecyclerPenbookBinding)bind(component, view, R.layout.item_recycler_penbook);
  }
}
