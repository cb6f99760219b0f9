/*
 * Exposes the album picture, audio name, progress seek bar and duration views of the book-player
 * layout as final fields. It can inflate that layout fresh or wrap a view already inflated from
 * it. Each factory without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(). The twins pass R.layout.layout_penbookplayer_view to
 * ViewDataBinding, which builds the concrete subclass.
 */
package com.pridatra.talkypen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridatra.talkypen.R;

/**
 * Typed holder for the views of R.layout.layout_penbookplayer_view.
 */
public abstract class LayoutPenbookplayerViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAlbumPic;

  /**
   * The seek bar is handed out directly. This class sets no range or listener on it, so callers
   * configure both.
   */
  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvDuration;

  protected LayoutPenbookplayerViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAlbumPic, SeekBar sbProgress, TextView tvAudioName,
      TextView tvDuration) {
    // The superclass keeps the root and the observed-field count. The four final view references
    // are then stored once and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlbumPic = ivAlbumPic;
    this.sbProgress = sbProgress;
    this.tvAudioName = tvAudioName;
    this.tvDuration = tvDuration;
  }

  @NonNull
  public static LayoutPenbookplayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the inflated root is added to parent. Either way, the binding
    // wrapping that root is returned.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPenbookplayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<LayoutPenbookplayerViewBinding>inflateInternal(inflater, R.layout.layout_penbookplayer_view, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutPenbookplayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPenbookplayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // A null parent with false returns the inflated root unattached.
    return ViewDataBinding.<LayoutPenbookplayerViewBinding>inflateInternal(inflater, R.layout.layout_penbookplayer_view, null, false, component);
  }

  @NonNull
  public static LayoutPenbookplayerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPenbookplayerViewBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Returns the binding for view under this layout id, cast to this type.
    return (LayoutPenbookplayerViewBinding)bind(component, view, R.layout.layout_penbookplayer_view);
  }
}
