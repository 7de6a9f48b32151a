/*
 * Binds the fragment's two view fields to views looked up by id in the inflated layout. unbind
 * clears them again. Each lookup throws if the id is missing or the view has the wrong type.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.NoSlideViewPager;

public class OnePageFragment_ViewBinding implements Unbinder {
  private OnePageFragment target;

  @UiThread
  public OnePageFragment_ViewBinding(OnePageFragment target, View source) {
    this.target = target;

    target.immersionTopView = Utils.findRequiredViewAsType(source, R.id.fragment_top_view, "field 'immersionTopView'", ImmersionTopView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.onepage_view_pager, "field 'mViewPager'", NoSlideViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnePageFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means every later call fails at the check above before any fields
    // are touched.
    this.target = null;

    target.immersionTopView = null;
    target.mViewPager = null;
  }
}
