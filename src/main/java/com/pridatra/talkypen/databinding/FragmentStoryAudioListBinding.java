/*
 * Holds three views of the story audio list layout as final fields and offers static factories
 * that build the binding from a LayoutInflater or from an already inflated view. The
 * non-deprecated inflate and bind overloads add DataBindingUtil's default component and forward to
 * the deprecated overloads. Those call the ViewDataBinding helpers with
 * R.layout.fragment_story_audio_list. FragmentStoryAudioListBindingImpl fills the fields through
 * the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pridatra.talkypen.R;

/**
 * Typed holder for the views of R.layout.fragment_story_audio_list.
 */
public abstract class FragmentStoryAudioListBinding extends ViewDataBinding {
  /**
   * Play-all button image. Like the other fields, it is set once in the constructor and never
   * reassigned.
   */
  @NonNull
  public final ImageView ivPlayAll;

  /**
   * List of audio items. Its adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView rvAudioList;

  /**
   * Text view for the audio count. Nothing in this class sets its text.
   */
  @NonNull
  public final TextView tvAudioNum;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   * FragmentStoryAudioListBindingImpl passes 0.
   */
  protected FragmentStoryAudioListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPlayAll, RecyclerView rvAudioList, TextView tvAudioNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlayAll = ivPlayAll;
    this.rvAudioList = rvAudioList;
    this.tvAudioNum = tvAudioNum;
  }

  /**
   * With attachToParent true, the inflated root is added to parent. With false, parent only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentStoryAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Target of the three-argument overload. component is handed to inflateInternal unchanged.
   */
  @Deprecated
  @NonNull
  public static FragmentStoryAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentStoryAudioListBinding>inflateInternal(inflater, R.layout.fragment_story_audio_list, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentStoryAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoryAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // The null parent means the root's own layout parameters from the XML are not resolved against
    // any container.
    return ViewDataBinding.<FragmentStoryAudioListBinding>inflateInternal(inflater, R.layout.fragment_story_audio_list, null, false, component);
  }

  /**
   * For a view already inflated from this layout, such as a fragment's root view.
   */
  @NonNull
  public static FragmentStoryAudioListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoryAudioListBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast assumes view was inflated from fragment_story_audio_list. A view from another
    // layout gives a binding of another type.
    return (FragmentStoryAudioListBinding)bind(component, view, R.layout.fragment_story_audio_list);
  }
}
