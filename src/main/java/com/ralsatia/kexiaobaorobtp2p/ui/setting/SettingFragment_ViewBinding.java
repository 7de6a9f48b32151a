/*
 * Connects SettingFragment to its layout. It finds the two check boxes and four other views in
 * source and stores the check boxes in homeProtectEyeCb and homeRestModeCb. Each of the six views
 * gets a click listener that forwards to SettingFragment.onClick. unbind reverses this, clearing
 * the fields and listeners so the views stop calling into the fragment.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Each of these six fields keeps one clickable view so that unbind can remove its listener. They
   * are set only in the constructor.
   */
  private View view7f090208;

  private View view7f090206;

  private View view7f090204;

  private View view7f090211;

  private View view7f090165;

  private View view7f090181;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and castView throws if the view is not a
    // CheckBox. The string names the field in that error.
    view = Utils.findRequiredView(source, R.id.home_protect_eye_cb, "field 'homeProtectEyeCb' and method 'onClick'");
    target.homeProtectEyeCb = Utils.castView(view, R.id.home_protect_eye_cb, "field 'homeProtectEyeCb'", CheckBox.class);
    view7f090208 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_rest_mode_cb, "field 'homeRestModeCb' and method 'onClick'");
    target.homeRestModeCb = Utils.castView(view, R.id.home_rest_mode_cb, "field 'homeRestModeCb'", CheckBox.class);
    view7f090206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.robot_info_rl, "method 'onClick'");
    view7f090204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_faq_tv, "method 'onClick'");
    view7f090211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_feedback_tv, "method 'onClick'");
    view7f090165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_delete_device, "method 'onClick'");
    view7f090181 = view;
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
    SettingFragment target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeProtectEyeCb = null;
    target.homeRestModeCb = null;

    // Listeners are cleared before the fields are nulled, because these fields are the only
    // references to the views kept here.
    view7f090208.setOnClickListener(null);
    view7f090208 = null;
    view7f090206.setOnClickListener(null);
    view7f090206 = null;
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
    view7f090211.setOnClickListener(null);
    view7f090211 = null;
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
    view7f090181.setOnClickListener(null);
    view7f090181 = null;
  }
}
