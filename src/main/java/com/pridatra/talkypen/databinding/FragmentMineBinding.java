/*
 * Gives typed access to the views of the fragment_mine layout. The constructor receives each view
 * already located and keeps it in a public final field. The static inflate and bind helpers
 * produce an instance either by inflating that layout or by attaching to a root view already
 * inflated from it. The data binding library chooses the concrete subclass for
 * R.layout.fragment_mine, and callers then read fields such as tvUsername or mineProfile directly.
 */
package com.pridatra.talkypen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridatra.talkypen.R;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMineFragmentHeader;

  @NonNull
  public final LinearLayout mineAboutus;

  @NonNull
  public final LinearLayout mineCached;

  @NonNull
  public final LinearLayout mineCollection;

  @NonNull
  public final LinearLayout minePenhelp;

  @NonNull
  public final ConstraintLayout mineProfile;

  @NonNull
  public final LinearLayout mineRecords;

  @NonNull
  public final TextView textNotifications;

  @NonNull
  public final Toolbar toolsBar;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvUsername;

  /**
   * Views arrive in the order the subclass passes them. Swapping two arguments of the same type,
   * such as two of the LinearLayout rows, would still compile but would wire the wrong view to
   * each field.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMineFragmentHeader, LinearLayout mineAboutus, LinearLayout mineCached,
      LinearLayout mineCollection, LinearLayout minePenhelp, ConstraintLayout mineProfile,
      LinearLayout mineRecords, TextView textNotifications, Toolbar toolsBar, TextView tvLogout,
      TextView tvMobile, TextView tvUsername) {
    // _localFieldCount tells the base class how many observable fields it must track for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMineFragmentHeader = ivMineFragmentHeader;
    this.mineAboutus = mineAboutus;
    this.mineCached = mineCached;
    this.mineCollection = mineCollection;
    this.minePenhelp = minePenhelp;
    this.mineProfile = mineProfile;
    this.mineRecords = mineRecords;
    this.textNotifications = textNotifications;
    this.toolsBar = toolsBar;
    this.tvLogout = tvLogout;
    this.tvMobile = tvMobile;
    this.tvUsername = tvUsername;
  }

  /**
   * Inflates fragment_mine with the default binding component. The parent supplies layout params,
   * and when attachToParent is true the new root is also added to that parent.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_mine and returns the binding created for its
    // root, typed as this class.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  /**
   * The view must be the root of a fragment_mine inflation, for example the view a fragment
   * already created.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The layout id lets the library pick the matching subclass, and the cast narrows its general
    // result.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
