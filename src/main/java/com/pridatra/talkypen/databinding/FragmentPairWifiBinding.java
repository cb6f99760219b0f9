/*
 * Gives typed access to the fragment_pair_wifi layout: two LinearLayouts, a RadarView, a TitleView
 * and the ImageView named tmjj. The constructor stores each located view in a public final field.
 * The static inflate and bind helpers pass R.layout.fragment_pair_wifi to the data binding
 * library, which returns the concrete subclass, so callers can reach pairLayout, alertLayout and
 * radar directly.
 */
package com.pridatra.talkypen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.monster.view.RadarView;
import com.pridatra.talkypen.monster.view.TitleView;

public abstract class FragmentPairWifiBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout alertLayout;

  @NonNull
  public final LinearLayout pairLayout;

  @NonNull
  public final RadarView radar;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final ImageView tmjj;

  /**
   * alertLayout and pairLayout share a type, so their argument order decides which LinearLayout
   * each field gets.
   */
  protected FragmentPairWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout alertLayout, LinearLayout pairLayout, RadarView radar, TitleView titleView,
      ImageView tmjj) {
    // The base class receives the root and the count of observable fields it should track.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertLayout = alertLayout;
    this.pairLayout = pairLayout;
    this.radar = radar;
    this.titleView = titleView;
    this.tmjj = tmjj;
  }

  /**
   * Uses the default binding component. Setting attachToParent to true adds the new root to parent
   * as well.
   */
  @NonNull
  public static FragmentPairWifiBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPairWifiBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    // Inflates R.layout.fragment_pair_wifi and returns its binding, typed as this class.
    return ViewDataBinding.<FragmentPairWifiBinding>inflateInternal(inflater, R.layout.fragment_pair_wifi, parent, attachToParent, component);
  }

  /**
   * Inflates without a parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static FragmentPairWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPairWifiBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentPairWifiBinding>inflateInternal(inflater, R.layout.fragment_pair_wifi, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_pair_wifi layout.
   */
  @NonNull
  public static FragmentPairWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPairWifiBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The layout id picks the subclass that knows this layout, and the cast narrows the result.
    return (FragmentPairWifiBinding)bind(component, view, R.layout.fragment_pair_wifi);
  }
}
