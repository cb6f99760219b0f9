/*
 * Holds the VideoView of the video player layout as a final field and provides static factories
 * for creating the binding. The inflate and bind overloads without a component fetch
 * DataBindingUtil's default and delegate to the deprecated overloads, which pass
 * R.layout.fragment_videoplayer to the ViewDataBinding helpers. FragmentVideoplayerBindingImpl
 * locates the VideoView and passes it to the protected constructor.
 */
package com.pridatra.talkypen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridatra.talkypen.R;

/**
 * Typed holder for the views of R.layout.fragment_videoplayer.
 */
public abstract class FragmentVideoplayerBinding extends ViewDataBinding {
  /**
   * Player view. Setting the video source and starting playback are left to callers.
   */
  @NonNull
  public final VideoView vvPlayer;

  /**
   * FragmentVideoplayerBindingImpl passes 0 for _localFieldCount because nothing is observed.
   */
  protected FragmentVideoplayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VideoView vvPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vvPlayer = vvPlayer;
  }

  /**
   * attachToParent true adds the root to parent. False only uses parent for layout parameters.
   */
  @NonNull
  public static FragmentVideoplayerBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Target of the three-argument overload. component is forwarded unchanged.
   */
  @Deprecated
  @NonNull
  public static FragmentVideoplayerBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentVideoplayerBinding>inflateInternal(inflater, R.layout.fragment_videoplayer, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentVideoplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoplayerBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates with parent null and attach false.
    return ViewDataBinding.<FragmentVideoplayerBinding>inflateInternal(inflater, R.layout.fragment_videoplayer, null, false, component);
  }

  /**
   * For a tree already inflated from fragment_videoplayer.
   */
  @NonNull
  public static FragmentVideoplayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoplayerBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast relies on view coming from fragment_videoplayer.
    return (FragmentVideoplayerBinding)bind(component, view, R.layout.fragment_videoplayer);
  }
}
