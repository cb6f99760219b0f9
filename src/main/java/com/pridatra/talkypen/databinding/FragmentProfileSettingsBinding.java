/*
 * Abstract typed holder for fragment_profile_settings: an ImageView header, three LinearLayout
 * rows (minePersonalInfo, minePersonalMobile, minePersonalPwd), four TextViews and a TitleView.
 * All the inflate and bind factories end in the deprecated overloads, which give
 * R.layout.fragment_profile_settings to ViewDataBinding. ViewDataBinding inflates or binds the
 * tree and constructs the concrete subclass, which passes nine located views into the protected
 * constructor. Callers then read the public fields, since nothing here sets text or listeners.
 * Overloads with no component argument use DataBindingUtil.getDefaultComponent().
 */
package com.pridatra.talkypen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.customview.TitleView;

public abstract class FragmentProfileSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMineFragmentHeader;

  @NonNull
  public final LinearLayout minePersonalInfo;

  @NonNull
  public final LinearLayout minePersonalMobile;

  @NonNull
  public final LinearLayout minePersonalPwd;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvMobileInfo;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvUsernameInfo;

  /**
   * Nine views arrive in a fixed order. The four TextViews and the three LinearLayouts share
   * types, so mixing up positions would still compile but would wire tvMobile or tvUsername to the
   * wrong widget.
   */
  protected FragmentProfileSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivMineFragmentHeader, LinearLayout minePersonalInfo,
      LinearLayout minePersonalMobile, LinearLayout minePersonalPwd, TitleView titleView,
      TextView tvMobile, TextView tvMobileInfo, TextView tvUsername, TextView tvUsernameInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMineFragmentHeader = ivMineFragmentHeader;
    this.minePersonalInfo = minePersonalInfo;
    this.minePersonalMobile = minePersonalMobile;
    this.minePersonalPwd = minePersonalPwd;
    this.titleView = titleView;
    this.tvMobile = tvMobile;
    this.tvMobileInfo = tvMobileInfo;
    this.tvUsername = tvUsername;
    this.tvUsernameInfo = tvUsernameInfo;
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Pass false for attachToParent when a fragment manager will add the returned root itself.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil with this layout id and returns the binding
    // for the new root.
    return ViewDataBinding.<FragmentProfileSettingsBinding>inflateInternal(inflater, R.layout.fragment_profile_settings, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached, and its layout_ parameters stay unresolved until it is added
    // to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentProfileSettingsBinding>inflateInternal(inflater, R.layout.fragment_profile_settings, null, false, component);
  }

  @NonNull
  public static FragmentProfileSettingsBinding bind(@NonNull View view) {
    // Use only for a view whose tree came from fragment_profile_settings; the result is cast to
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileSettingsBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (FragmentProfileSettingsBinding)bind(component, view, R.layout.fragment_profile_settings);
  }
}
