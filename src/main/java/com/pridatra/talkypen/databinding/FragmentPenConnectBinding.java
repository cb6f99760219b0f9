/*
 * Gives typed access to the fragment_pen_connect layout: a connect Button, a logo ImageView, two
 * TextViews and a TitleView. The constructor stores each located view in a public final field. The
 * static inflate and bind helpers pass R.layout.fragment_pen_connect to the data binding library
 * and return the concrete subclass it creates, so callers attach listeners or text through these
 * fields.
 */
package com.pridatra.talkypen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.customview.TitleView;

public abstract class FragmentPenConnectBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConnect;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TitleView titleView;

  /**
   * textView1 and textView2 share a type, so their argument order alone decides which field gets
   * which TextView.
   */
  protected FragmentPenConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConnect, ImageView logo, TextView textView1, TextView textView2,
      TitleView titleView) {
    // The base class keeps the root and the count of observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConnect = btnConnect;
    this.logo = logo;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.titleView = titleView;
  }

  /**
   * Uses the default binding component. When attachToParent is true, the inflated root is added to
   * parent.
   */
  @NonNull
  public static FragmentPenConnectBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPenConnectBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    // Inflates R.layout.fragment_pen_connect and returns its binding, typed as this class.
    return ViewDataBinding.<FragmentPenConnectBinding>inflateInternal(inflater, R.layout.fragment_pen_connect, parent, attachToParent, component);
  }

  /**
   * Passes a null parent and no attachment, so the root is left detached.
   */
  @NonNull
  public static FragmentPenConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPenConnectBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentPenConnectBinding>inflateInternal(inflater, R.layout.fragment_pen_connect, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_pen_connect layout.
   */
  @NonNull
  public static FragmentPenConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPenConnectBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The layout id selects the matching subclass, and the cast narrows the general result.
    return (FragmentPenConnectBinding)bind(component, view, R.layout.fragment_pen_connect);
  }
}
