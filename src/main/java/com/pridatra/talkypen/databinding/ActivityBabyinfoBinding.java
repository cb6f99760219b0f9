/*
 * A typed view holder for the baby info layout, covering the save button, the birthday field and
 * the boy and girl images. The constructor fills these four final fields once. The static inflate
 * and bind factories go through ViewDataBinding with the default binding component.
 * ActivityBabyinfoBindingImpl supplies the views from its mapped array.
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

public abstract class ActivityBabyinfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btSaveInfo;

  @NonNull
  public final EditText etBirthday;

  @NonNull
  public final ImageView ivSexBoy;

  @NonNull
  public final ImageView ivSexGirl;

  /**
   * Views come in alphabetical field order; the subclass takes each one from its slot in the
   * mapped array.
   */
  protected ActivityBabyinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btSaveInfo, EditText etBirthday, ImageView ivSexBoy, ImageView ivSexGirl) {
    // _localFieldCount is the number of observable fields the base class watches; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btSaveInfo = btSaveInfo;
    this.etBirthday = etBirthday;
    this.ivSexBoy = ivSexBoy;
    this.ivSexGirl = ivSexGirl;
  }

  @NonNull
  public static ActivityBabyinfoBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBabyinfoBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    // inflateInternal inflates activity_babyinfo and returns the binding created for it.
    return ViewDataBinding.<ActivityBabyinfoBinding>inflateInternal(inflater, R.layout.activity_babyinfo, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityBabyinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBabyinfoBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates with no parent, so the root gets no layout params from one.
    return ViewDataBinding.<ActivityBabyinfoBinding>inflateInternal(inflater, R.layout.activity_babyinfo, null, false, component);
  }

  @NonNull
  public static ActivityBabyinfoBinding bind(@NonNull View view) {
    // Used for a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBabyinfoBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this type.
    return (ActivityBabyinfoBinding)bind(component, view, R.layout.activity_babyinfo);
  }
}
