/*
 * Binds HealthDataFragment's four view fields to views found by id in the given layout, and sets
 * them back to null on unbind.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.healthdata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.CommonDefaultView;
import com.prirara.publiclib.pub_customview.PagerSlidingTabStrip;

public class HealthDataFragment_ViewBinding implements Unbinder {
  private HealthDataFragment target;

  @UiThread
  public HealthDataFragment_ViewBinding(HealthDataFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is of another
    // type; the quoted field name is included in that error.
    target.mDeviceRecycle = Utils.findRequiredViewAsType(source, R.id.device_recycle, "field 'mDeviceRecycle'", RecyclerView.class);
    target.mSlideTab = Utils.findRequiredViewAsType(source, R.id.slide_tab, "field 'mSlideTab'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.defaultView = Utils.findRequiredViewAsType(source, R.id.default_view, "field 'defaultView'", CommonDefaultView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthDataFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any later use of them fails.
    target.mDeviceRecycle = null;
    target.mSlideTab = null;
    target.mViewPager = null;
    target.defaultView = null;
  }
}
