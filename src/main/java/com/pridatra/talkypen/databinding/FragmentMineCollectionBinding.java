/*
 * Gives typed access to the fragment_mine_collection layout: a SmartRefreshLayout, a
 * SlideRecyclerView and a TitleView. The constructor stores each located view in a public final
 * field. The static inflate and bind helpers resolve R.layout.fragment_mine_collection through the
 * data binding library, which returns the concrete subclass, so callers reach the list and refresh
 * container through these fields.
 */
package com.pridatra.talkypen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.customview.SlideRecyclerView;
import com.pridatra.talkypen.customview.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMineCollectionBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SlideRecyclerView rvRecommend;

  @NonNull
  public final TitleView titleView;

  /**
   * The three views must be passed in this order, because the types differ and a mismatched cast
   * fails at construction.
   */
  protected FragmentMineCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, SlideRecyclerView rvRecommend,
      TitleView titleView) {
    // The base class keeps the root view and the observable-field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvRecommend = rvRecommend;
    this.titleView = titleView;
  }

  /**
   * Uses the default binding component. When attachToParent is true, the inflated root is added to
   * parent.
   */
  @NonNull
  public static FragmentMineCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    // Inflates R.layout.fragment_mine_collection and returns its binding, typed as this class.
    return ViewDataBinding.<FragmentMineCollectionBinding>inflateInternal(inflater, R.layout.fragment_mine_collection, parent, attachToParent, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the root is left free to be added later.
   */
  @NonNull
  public static FragmentMineCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentMineCollectionBinding>inflateInternal(inflater, R.layout.fragment_mine_collection, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_mine_collection layout.
   */
  @NonNull
  public static FragmentMineCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineCollectionBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The layout id selects the matching subclass, and the cast narrows the general result.
    return (FragmentMineCollectionBinding)bind(component, view, R.layout.fragment_mine_collection);
  }
}
