/*
 * Holds typed, non-null references to the thirteen views of the home layout and provides static
 * inflate and bind entry points for R.layout.fragment_home. The views include a Banner, a Toolbar,
 * a RecyclerView, three ConstraintLayout sections and several text and image views. All inflation
 * goes through inflateInternal, and bind narrows the base bind result. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.pridatra.talkypen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridatra.talkypen.R;
import com.youth.banner.Banner;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * Banner type comes from the com.youth.banner library.
   */
  @NonNull
  public final Banner ivBanner;

  @NonNull
  public final ImageView ivPenbook;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final Toolbar toolsBar;

  @NonNull
  public final TextView tvBooks;

  @NonNull
  public final TextView tvMonster;

  /**
   * Despite the tv prefix this field, like tvTwo and tvThree, is a ConstraintLayout, not a
   * TextView.
   */
  @NonNull
  public final ConstraintLayout tvOne;

  @NonNull
  public final TextView tvPen;

  @NonNull
  public final TextView tvPenbook;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvRecommendMore;

  @NonNull
  public final ConstraintLayout tvThree;

  @NonNull
  public final ConstraintLayout tvTwo;

  /**
   * Stores each view as received, after ViewDataBinding's own setup. The parameters run in
   * alphabetical order of field name, from ivBanner to tvTwo, and callers must pass views in that
   * order.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner ivBanner, ImageView ivPenbook, RecyclerView rvRecommend, Toolbar toolsBar,
      TextView tvBooks, TextView tvMonster, ConstraintLayout tvOne, TextView tvPen,
      TextView tvPenbook, TextView tvRecommend, TextView tvRecommendMore, ConstraintLayout tvThree,
      ConstraintLayout tvTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
    this.ivPenbook = ivPenbook;
    this.rvRecommend = rvRecommend;
    this.toolsBar = toolsBar;
    this.tvBooks = tvBooks;
    this.tvMonster = tvMonster;
    this.tvOne = tvOne;
    this.tvPen = tvPen;
    this.tvPenbook = tvPenbook;
    this.tvRecommend = tvRecommend;
    this.tvRecommendMore = tvRecommendMore;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree is not added to
    // it.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller places the returned root.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed by the layout id, and its result is cast to this type.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
