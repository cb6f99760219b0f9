/*
 * Holds the audio-list container and TitleView of the story details layout as final fields, with
 * static factories that create the binding. The overloads without a component fetch
 * DataBindingUtil's default and delegate to the deprecated overloads, which pass
 * R.layout.fragment_story_details to inflateInternal or bind. FragmentStoryDetailsBindingImpl
 * finds both views in the inflated tree and passes them to the protected constructor.
 */
package com.pridatra.talkypen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.customview.TitleView;

/**
 * Typed holder for the views of R.layout.fragment_story_details.
 */
public abstract class FragmentStoryDetailsBinding extends ViewDataBinding {
  /**
   * Container frame for the audio list. What fills it is decided outside this class.
   */
  @NonNull
  public final FrameLayout flAudioList;

  /**
   * Title bar view from the app's customview package.
   */
  @NonNull
  public final TitleView titleView;

  /**
   * The subclass passes 0 for _localFieldCount, as there are no observed fields.
   */
  protected FragmentStoryDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAudioList, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAudioList = flAudioList;
    this.titleView = titleView;
  }

  /**
   * attachToParent true adds the root to parent. False only borrows parent's layout parameters.
   */
  @NonNull
  public static FragmentStoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Target of the three-argument overload, forwarding component unchanged.
   */
  @Deprecated
  @NonNull
  public static FragmentStoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentStoryDetailsBinding>inflateInternal(inflater, R.layout.fragment_story_details, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentStoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates with parent null and attach false.
    return ViewDataBinding.<FragmentStoryDetailsBinding>inflateInternal(inflater, R.layout.fragment_story_details, null, false, component);
  }

  /**
   * Wraps a tree already inflated from fragment_story_details.
   */
  @NonNull
  public static FragmentStoryDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoryDetailsBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast relies on view being from fragment_story_details.
    return (FragmentStoryDetailsBinding)bind(component, view, R.layout.fragment_story_details);
  }
}
