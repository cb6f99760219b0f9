/*
 * ButterKnife binder that finds guide_pager in the activity's decor view, or a given source view,
 * and assigns it to guidePager. unbind nulls that field and throws on a second call.
 */
package com.pridatra.talkypen.launcher;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.talkypen.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  public LaunchActivity_ViewBinding(LaunchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
    this.target = target;

    target.guidePager = Utils.findRequiredViewAsType(source, R.id.guide_pager, "field 'guidePager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LaunchActivity target = this.target;
    // The target is cleared on the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guidePager = null;
  }
}
