/*
 * Wires RegisterActivity's fields to views found in its layout and routes the two buttons' clicks
 * to onCodeClick and regClick. The one-argument constructor searches the window's decor view, and
 * the two-argument one does the lookups. unbind reverses all of it, clearing fields and listeners
 * once and refusing a second call.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can detach the listener from this view.
   */
  private View btnGetCaptchaView;

  private View regBtnView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
    // Throws if the id is absent from the layout; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.btn_get_captcha, "field 'btn_get_captcha' and method 'onCodeClick'");
    target.btn_get_captcha = Utils.castView(view, R.id.btn_get_captcha, "field 'btn_get_captcha'", Button.class);
    btnGetCaptchaView = view;
    // The debouncing listener ignores a repeat click until the main thread re-enables it, so a
    // quick double tap calls onCodeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_btn, "field 'reg_btn' and method 'regClick'");
    target.reg_btn = Utils.castView(view, R.id.reg_btn, "field 'reg_btn'", Button.class);
    regBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.regClick();
      }
    });
    // These lookups also throw when a view is missing, so each id must exist in the layout even in
    // modes where its row is hidden.
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    target.edt_captcha = Utils.findRequiredViewAsType(source, R.id.edt_captcha, "field 'edt_captcha'", EditText.class);
    target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", EditText.class);
    target.confirm_et = Utils.findRequiredViewAsType(source, R.id.confirm_et, "field 'confirm_et'", EditText.class);
    target.old_pw_et = Utils.findRequiredViewAsType(source, R.id.old_pw_et, "field 'old_pw_et'", EditText.class);
    target.reg_hint_tv = Utils.findRequiredViewAsType(source, R.id.reg_hint_tv, "field 'reg_hint_tv'", TextView.class);
    target.code_rl = Utils.findRequiredViewAsType(source, R.id.code_rl, "field 'code_rl'", RelativeLayout.class);
    target.phone_rl = Utils.findRequiredViewAsType(source, R.id.phone_rl, "field 'phone_rl'", RelativeLayout.class);
    target.old_pw_rl = Utils.findRequiredViewAsType(source, R.id.old_pw_rl, "field 'old_pw_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.btn_get_captcha = null;
    target.reg_btn = null;
    target.phone_et = null;
    target.edt_captcha = null;
    target.password_et = null;
    target.confirm_et = null;
    target.old_pw_et = null;
    target.reg_hint_tv = null;
    target.code_rl = null;
    target.phone_rl = null;
    target.old_pw_rl = null;

    // Removing the listeners matters because each anonymous listener holds the activity through
    // target.
    btnGetCaptchaView.setOnClickListener(null);
    btnGetCaptchaView = null;
    regBtnView.setOnClickListener(null);
    regBtnView = null;
  }
}
