/*
 * Holds the back image, card code EditText and check button of the story card-code layout as final
 * fields, with static factories for building the binding. The non-deprecated inflate and bind
 * overloads add DataBindingUtil's default component and forward to the deprecated ones. Those call
 * the ViewDataBinding helpers with R.layout.fragment_story_cardcode.
 * FragmentStoryCardcodeBindingImpl locates the views and passes them to the protected constructor.
 */
package com.pridatra.talkypen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridatra.talkypen.R;

/**
 * Typed holder for the views of R.layout.fragment_story_cardcode.
 */
public abstract class FragmentStoryCardcodeBinding extends ViewDataBinding {
  /**
   * Image used as the back control. Click handling is attached outside this class.
   */
  @NonNull
  public final ImageView back;

  /**
   * Button next to the code entry. This class sets no listener on it.
   */
  @NonNull
  public final Button btCheckCardcode;

  /**
   * Text field for the card code. Its content is read by callers, not by the binding.
   */
  @NonNull
  public final EditText etCardCode;

  /**
   * FragmentStoryCardcodeBindingImpl passes 0 for _localFieldCount because nothing is observed.
   */
  protected FragmentStoryCardcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, Button btCheckCardcode, EditText etCardCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btCheckCardcode = btCheckCardcode;
    this.etCardCode = etCardCode;
  }

  /**
   * When attachToParent is true, the root is added to parent. Otherwise parent only gives layout
   * parameters.
   */
  @NonNull
  public static FragmentStoryCardcodeBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Target of the three-argument overload. component passes through unchanged.
   */
  @Deprecated
  @NonNull
  public static FragmentStoryCardcodeBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentStoryCardcodeBinding>inflateInternal(inflater, R.layout.fragment_story_cardcode, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentStoryCardcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoryCardcodeBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // The parent is null and the root is not attached.
    return ViewDataBinding.<FragmentStoryCardcodeBinding>inflateInternal(inflater, R.layout.fragment_story_cardcode, null, false, component);
  }

  /**
   * For a view tree that was already inflated from this layout.
   */
  @NonNull
  public static FragmentStoryCardcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoryCardcodeBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast assumes view came from fragment_story_cardcode.
    return (FragmentStoryCardcodeBinding)bind(component, view, R.layout.fragment_story_cardcode);
  }
}
