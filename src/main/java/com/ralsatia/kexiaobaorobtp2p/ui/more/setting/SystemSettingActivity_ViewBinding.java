/*
 * Connects SystemSettingActivity to its layout for ButterKnife. The constructor looks up each
 * required view, stores three of them in the activity's fields and gives four of them a click
 * listener that forwards to onClick. unbind undoes this once, dropping the target, the fields and
 * the listeners.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class SystemSettingActivity_ViewBinding implements Unbinder {
  private SystemSettingActivity target;

  /**
   * These view references are kept so that unbind can clear their click listeners.
   */
  private View privacyPolicyTvView;
  private View aboutRlView;
  private View msgSwitchIvView;
  private View rlUpdataView;

  @UiThread
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    // With no explicit root, views are looked up in the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has the wrong type, and the
    // message names the field.
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", ImmersionTopView.class);
    view = Utils.findRequiredView(source, R.id.privacy_policy_tv, "field 'privacyPolicyTv' and method 'onClick'");
    target.privacyPolicyTv = Utils.castView(view, R.id.privacy_policy_tv, "field 'privacyPolicyTv'", TextView.class);
    privacyPolicyTvView = view;
    // Debouncing listeners suppress rapid repeat clicks, so a quick double tap does not start the
    // same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redPoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.about_rl, "method 'onClick'");
    aboutRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_switch_iv, "method 'onClick'");
    msgSwitchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_updata, "method 'onClick'");
    rlUpdataView = view;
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
    SystemSettingActivity target = this.target;
    // A second call to unbind fails here because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.privacyPolicyTv = null;
    target.redPoint = null;

    // Removing the listeners stops the views from holding the activity through the forwarding
    // closures.
    privacyPolicyTvView.setOnClickListener(null);
    privacyPolicyTvView = null;
    aboutRlView.setOnClickListener(null);
    aboutRlView = null;
    msgSwitchIvView.setOnClickListener(null);
    msgSwitchIvView = null;
    rlUpdataView.setOnClickListener(null);
    rlUpdataView = null;
  }
}
