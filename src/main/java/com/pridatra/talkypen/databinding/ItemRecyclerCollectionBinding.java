/*
 * Holds typed references to the five views of the item_recycler_collection layout, one image and
 * four text views. It provides static ways to inflate that layout or to attach to a view already
 * built from it. The overloads without a component fetch the default component and forward to
 * their component-taking versions. Those versions pass this layout's resource id to
 * ViewDataBinding. The abstract class with a protected constructor leaves filling the fields to a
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
 * Typed holder for the views of R.layout.item_recycler_collection.
 */
public abstract class ItemRecyclerCollectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvDeviceDelete;

  @NonNull
  public final TextView tvListenCount;

  @NonNull
  public final TextView tvSuitable;

  /**
   * Stores the views found when the layout was mapped. Being final, the fields never change for
   * the life of the binding. _localFieldCount sizes the set of observable objects the binding may
   * watch.
   */
  protected ItemRecyclerCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAlbum, TextView tvAlbumName, TextView tvDeviceDelete,
      TextView tvListenCount, TextView tvSuitable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlbum = ivAlbum;
    this.tvAlbumName = tvAlbumName;
    this.tvDeviceDelete = tvDeviceDelete;
    this.tvListenCount = tvListenCount;
    this.tvSuitable = tvSuitable;
  }

  /**
   * Pass the parent the row will live in, so the root's layout parameters resolve against it. Pass
   * attachToParent as false when something else adds the view later.
   */
  @NonNull
  public static ItemRecyclerCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecyclerCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    // The resource id is fixed here, so the result always wraps item_recycler_collection. The
    // component goes through as given.
    return ViewDataBinding.<ItemRecyclerCollectionBinding>inflateInternal(inflater, R.layout.item_recycler_collection, parent, attachToParent, component);
  }

  /**
   * No parent is given, so the root's layout parameters stay unresolved until the view is added to
   * one.
   */
  @NonNull
  public static ItemRecyclerCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecyclerCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<ItemRecyclerCollectionBinding>inflateInternal(inflater, R.layout.item_recycler_collection, null, false, component);
  }

  /**
   * Reuses views already inflated rather than creating them.
   */
  @NonNull
  public static ItemRecyclerCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecyclerCollectionBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast assumes the view is the root of an item_recycler_collection layout.
    return (ItemRecyclerCollectionBinding)bind(component, view, R.layout.item_recycler_collection);
  }
}
