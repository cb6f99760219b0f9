/*
 * Holds the toolbar, SmartRefreshLayout and recommendation RecyclerView of the story layout as
 * final fields, with static factories for creating the binding. The parameterless-component
 * inflate and bind overloads fetch DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those call inflateInternal or bind with R.layout.fragment_story.
 * FragmentStoryBindingImpl supplies the views to the protected constructor after locating them in
 * the inflated tree.
 */
package com.pridatra.talkypen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridatra.talkypen.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed holder for the views of R.layout.fragment_story.
 */
public abstract class FragmentStoryBinding extends ViewDataBinding {
  /**
   * Pull-to-refresh container from the SmartRefreshLayout library. Refresh listeners are attached
   * elsewhere.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * List of recommended items inside the refresh layout's area.
   */
  @NonNull
  public final RecyclerView rvRecommend;

  /**
   * Toolbar at the top of the screen. The field is final and set once.
   */
  @NonNull
  public final Toolbar toolsBar;

  /**
   * The subclass passes 0 for _localFieldCount, since the layout observes no fields.
   */
  protected FragmentStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView rvRecommend, Toolbar toolsBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvRecommend = rvRecommend;
    this.toolsBar = toolsBar;
  }

  /**
   * attachToParent true adds the root to parent. False uses parent only for layout parameters.
   */
  @NonNull
  public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shared target of the three-argument overload. It passes component straight to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentStoryBinding>inflateInternal(inflater, R.layout.fragment_story, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates detached, with parent null and attach false.
    return ViewDataBinding.<FragmentStoryBinding>inflateInternal(inflater, R.layout.fragment_story, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_story, for example one returned by
   * onCreateView.
   */
  @NonNull
  public static FragmentStoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoryBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast relies on view coming from fragment_story. Another layout would produce a different
    // binding type.
    return (FragmentStoryBinding)bind(component, view, R.layout.fragment_story);
  }
}
