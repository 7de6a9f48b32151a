/*
 * ButterKnife binding for CameraSportActivity. ButterKnife.bind(activity) uses the one-argument
 * constructor, which searches the window's decor view. The two-argument constructor finds
 * sport_action_control, checks its type and assigns mSportImg.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.sportcontrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;

public class CameraSportActivity_ViewBinding implements Unbinder {
  private CameraSportActivity target;

  @UiThread
  public CameraSportActivity_ViewBinding(CameraSportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraSportActivity_ViewBinding(CameraSportActivity target, View source) {
    this.target = target;

    target.mSportImg = Utils.findRequiredViewAsType(source, R.id.sport_action_control, "field 'mSportImg'", DirectControlCiclrImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraSportActivity target = this.target;
    // The stored target is cleared before the field, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSportImg = null;
  }
}
