/*
 * Connects the activity's annotated fields to views in its layout and sends clicks from three
 * views to the activity's single onClick. It keeps those three views so unbind can detach their
 * listeners and clear every reference. The one-argument constructor uses the activity window's
 * decor view as the lookup root.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.robotinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class RobotInfoActivity_ViewBinding implements Unbinder {
  private RobotInfoActivity target;

  private View robotInfoRlView;

  private View homeDeleteDeviceView;

  private View babyInfoRelayoutView;

  @UiThread
  public RobotInfoActivity_ViewBinding(RobotInfoActivity target) {
    // Uses the decor view so lookups cover the whole window content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RobotInfoActivity_ViewBinding(final RobotInfoActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw when the id is missing or the view has another type, so
    // a layout lacking one of these ids fails here, during ButterKnife.bind.
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
    target.homeProtectEyeCb = Utils.findRequiredViewAsType(source, R.id.home_protect_eye_cb, "field 'homeProtectEyeCb'", CheckBox.class);
    target.homeRestModeCb = Utils.findRequiredViewAsType(source, R.id.home_rest_mode_cb, "field 'homeRestModeCb'", CheckBox.class);
    target.mRobotNick = Utils.findRequiredViewAsType(source, R.id.robot_name_text, "field 'mRobotNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.robot_info_rl, "method 'onClick'");
    robotInfoRlView = view;
    // All three views share the target's onClick, which tells them apart by view id. The
    // debouncing listener drops rapid repeat clicks, so one tap cannot start the same action
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_delete_device, "method 'onClick'");
    homeDeleteDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baby_info_relayout, "method 'onClick'");
    babyInfoRelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RobotInfoActivity target = this.target;
    // The target is nulled first, so a second unbind fails fast with this exception instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.homeProtectEyeCb = null;
    target.homeRestModeCb = null;
    target.mRobotNick = null;

    // Removing the listeners drops their captured reference to the activity.
    robotInfoRlView.setOnClickListener(null);
    robotInfoRlView = null;
    homeDeleteDeviceView.setOnClickListener(null);
    homeDeleteDeviceView = null;
    babyInfoRelayoutView.setOnClickListener(null);
    babyInfoRelayoutView = null;
  }
}
