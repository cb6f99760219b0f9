/*
 * Exposes a TitleView and a TextView named tvVersionNo from R.layout.fragment_about_xdd, with
 * static factories that inflate the layout or attach to an already inflated root. Each
 * non-deprecated overload fills in DataBindingUtil.getDefaultComponent() and delegates to its
 * deprecated twin. That twin reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the layout id. The protected constructor stores views a subclass has already located, and both
 * fields are final and @NonNull.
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
import com.pridatra.talkypen.customview.TitleView;

public abstract class FragmentAboutXddBinding extends ViewDataBinding {
  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvVersionNo;

  /**
   * The two views arrive in field order, titleView then tvVersionNo; since their types differ,
   * swapping them would not compile.
   */
  protected FragmentAboutXddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleView titleView, TextView tvVersionNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.tvVersionNo = tvVersionNo;
  }

  /**
   * attachToParent true adds the tree to parent; false uses parent only for layout parameters.
   */
  @NonNull
  public static FragmentAboutXddBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutXddBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentAboutXddBinding>inflateInternal(inflater, R.layout.fragment_about_xdd, parent, attachToParent, component);
  }

  /**
   * Uses a null parent and no attachment, so the root is returned detached.
   */
  @NonNull
  public static FragmentAboutXddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutXddBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentAboutXddBinding>inflateInternal(inflater, R.layout.fragment_about_xdd, null, false, component);
  }

  @NonNull
  public static FragmentAboutXddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to FragmentAboutXddBinding, so the view must be the root of a
   * fragment_about_xdd inflation.
   */
  @Deprecated
  @NonNull
  public static FragmentAboutXddBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (FragmentAboutXddBinding)bind(component, view, R.layout.fragment_about_xdd);
  }
}
