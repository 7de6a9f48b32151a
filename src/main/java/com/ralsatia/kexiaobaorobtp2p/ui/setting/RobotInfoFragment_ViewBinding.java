/*
 * Connects RobotInfoFragment to its layout. The constructor finds home_sdcard_tv in source as a
 * TextView and stores it in homeCardTv, and unbind clears that field again.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;

public class RobotInfoFragment_ViewBinding implements Unbinder {
  private RobotInfoFragment target;

  @UiThread
  public RobotInfoFragment_ViewBinding(RobotInfoFragment target, View source) {
    this.target = target;

    target.homeCardTv = Utils.findRequiredViewAsType(source, R.id.home_sdcard_tv, "field 'homeCardTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RobotInfoFragment target = this.target;
    // A second unbind throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeCardTv = null;
  }
}
