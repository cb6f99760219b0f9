/*
 * Exposes the album picture, audio name, progress bar, play-or-pause image and playlist image of
 * the mini-player layout as final fields. It can inflate that layout or wrap a view already
 * inflated from it. Each factory without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(). The twins pass R.layout.layout_player_view to
 * ViewDataBinding, which builds the concrete subclass.
 */
package com.pridatra.talkypen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridatra.talkypen.R;

/**
 * Typed holder for the views of R.layout.layout_player_view.
 */
public abstract class LayoutPlayerViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAlbumPic;

  @NonNull
  public final ImageView ivSmPlaylist;

  @NonNull
  public final ImageView ivSmPlayorpause;

  /**
   * Typed as a plain ProgressBar, so only ProgressBar methods are reachable through this field.
   */
  @NonNull
  public final ProgressBar rpbProgress;

  @NonNull
  public final TextView tvAudioName;

  protected LayoutPlayerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAlbumPic, ImageView ivSmPlaylist, ImageView ivSmPlayorpause,
      ProgressBar rpbProgress, TextView tvAudioName) {
    // The superclass keeps the root and the observed-field count. The five final view references
    // are then stored once.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlbumPic = ivAlbumPic;
    this.ivSmPlaylist = ivSmPlaylist;
    this.ivSmPlayorpause = ivSmPlayorpause;
    this.rpbProgress = rpbProgress;
    this.tvAudioName = tvAudioName;
  }

  @NonNull
  public static LayoutPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflated root is added to parent. The binding for that root is
    // returned in both cases.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<LayoutPlayerViewBinding>inflateInternal(inflater, R.layout.layout_player_view, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Passing a null parent and false leaves the inflated root unattached.
    return ViewDataBinding.<LayoutPlayerViewBinding>inflateInternal(inflater, R.layout.layout_player_view, null, false, component);
  }

  @NonNull
  public static LayoutPlayerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlayerViewBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Returns the binding for view under this layout id, cast to this type.
    return (LayoutPlayerViewBinding)bind(component, view, R.layout.layout_player_view);
  }
}
