/*
 * Fills MainActivity's view pager, home radio group and bottom frame from main_view_pager,
 * robot_home_rg and main_bottom_view, and sets them to null on unbind. Each lookup fails with an
 * error that names the field if its view is missing or is not of the stated type, so the layout
 * must contain all three ids.
 */
package com.ralsatia.kexiaobaorobtp2p.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.NoSlideViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the decor view, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mViewPager'", NoSlideViewPager.class);
    target.mRobotHomeRg = Utils.findRequiredViewAsType(source, R.id.robot_home_rg, "field 'mRobotHomeRg'", RadioGroup.class);
    target.mMainBottomView = Utils.findRequiredViewAsType(source, R.id.main_bottom_view, "field 'mMainBottomView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRobotHomeRg = null;
    target.mMainBottomView = null;
  }
}
