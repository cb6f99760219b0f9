/*
 * Exposes the five views of the Wi-Fi login layout: an alert text, wifi and password inputs, a
 * title view and a next button. It offers static inflate and bind entry points for
 * R.layout.fragment_login_wifi. The component-free overloads add DataBindingUtil's default
 * component and call the deprecated ones, which reach inflateInternal or the base bind.
 */
package com.pridatra.talkypen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.customview.TalkPenInputView;
import com.pridatra.talkypen.customview.TitleView;

public abstract class FragmentLoginWifiBinding extends ViewDataBinding {
  @NonNull
  public final TextView alert;

  @NonNull
  public final Button next;

  @NonNull
  public final TalkPenInputView password;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TalkPenInputView wifi;

  /**
   * Each view is kept as passed in a final field; the parameter order is alert, next, password,
   * titleView, wifi.
   */
  protected FragmentLoginWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alert, Button next, TalkPenInputView password, TitleView titleView,
      TalkPenInputView wifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alert = alert;
    this.next = next;
    this.password = password;
    this.titleView = titleView;
    this.wifi = wifi;
  }

  @NonNull
  public static FragmentLoginWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and otherwise behaves like the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the tree joins root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentLoginWifiBinding>inflateInternal(inflater, R.layout.fragment_login_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false give a detached tree for the caller to place.
    return ViewDataBinding.<FragmentLoginWifiBinding>inflateInternal(inflater, R.layout.fragment_login_wifi, null, false, component);
  }

  public static FragmentLoginWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginWifiBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result, chosen by the layout id, to this type.
    return (FragmentLoginWifiBinding)bind(component, view, R.layout.fragment_login_wifi);
  }
}
