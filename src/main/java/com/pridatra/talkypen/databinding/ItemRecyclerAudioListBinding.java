/*
 * Holds typed references to the seven views of the item_recycler_audio_list layout, two images and
 * five text views. It offers static entry points that either inflate that layout or attach to a
 * view already inflated from it. Each overload without a component argument fetches the default
 * component and hands off to its component-taking twin. That twin calls into ViewDataBinding with
 * this layout's resource id. The class is abstract with a protected constructor, so every instance
 * is a subclass that fills these fields.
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
 * Typed holder for the views of R.layout.item_recycler_audio_list.
 */
public abstract class ItemRecyclerAudioListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvListenCount;

  @NonNull
  public final TextView tvTagTry;

  @NonNull
  public final TextView tvTagVip;

  /**
   * Takes the views found when the layout was mapped. The fields are final, so they keep pointing
   * at the same views for the life of the binding. _localFieldCount is the number of observable
   * objects the binding may watch.
   */
  protected ItemRecyclerAudioListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAlbum, ImageView ivPlay, TextView tvAudioName, TextView tvDuration,
      TextView tvListenCount, TextView tvTagTry, TextView tvTagVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlbum = ivAlbum;
    this.ivPlay = ivPlay;
    this.tvAudioName = tvAudioName;
    this.tvDuration = tvDuration;
    this.tvListenCount = tvListenCount;
    this.tvTagTry = tvTagTry;
    this.tvTagVip = tvTagVip;
  }

  /**
   * Use this overload when a parent is at hand. The parent lets the inflater resolve the root's
   * layout parameters, and attachToParent decides whether the root is added to it at once. A
   * caller that adds the view itself later should pass false.
   */
  @NonNull
  public static ItemRecyclerAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecyclerAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    // The layout id is fixed here, so the returned binding always wraps item_recycler_audio_list.
    // The component is passed through unchanged.
    return ViewDataBinding.<ItemRecyclerAudioListBinding>inflateInternal(inflater, R.layout.item_recycler_audio_list, parent, attachToParent, component);
  }

  /**
   * With no parent, the root's layout parameters have nothing to resolve against until the view is
   * added somewhere.
   */
  @NonNull
  public static ItemRecyclerAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecyclerAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<ItemRecyclerAudioListBinding>inflateInternal(inflater, R.layout.item_recycler_audio_list, null, false, component);
  }

  /**
   * Attaches to views that already exist instead of inflating new ones.
   */
  @NonNull
  public static ItemRecyclerAudioListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecyclerAudioListBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast holds only if the view is the root of an item_recycler_audio_list layout.
    return (ItemRecyclerAudioListBinding)bind(component, view, R.layout.item_recycler_audio_list);
  }
}
