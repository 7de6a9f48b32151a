/*
 * Binds the settings screen's header, two toggle images and two rows into the activity. It also
 * attaches debouncing click listeners to five views, each of which calls buttonClick, where a
 * switch on the view id picks the action. The pwd_set and protect_eye views are bound only for
 * clicks, with no activity field, so unbind clears their listeners but has no field of theirs to
 * null. Each listener-bearing view is kept in this binding until unbind, which throws on a second
 * call.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class ParentSetActivity_ViewBinding implements Unbinder {
  private ParentSetActivity target;

  private View view2131296988;

  private View view2131297294;

  private View view2131297377;

  private View view2131297578;

  private View view2131297390;

  @UiThread
  public ParentSetActivity_ViewBinding(ParentSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentSetActivity_ViewBinding(final ParentSetActivity target, View source) {
    this.target = target;

    View view;
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
    // The im_off_img view is both stored as im_switch and wired for clicks. Tapping the image
    // itself flips that toggle.
    view = Utils.findRequiredView(source, R.id.im_off_img, "field 'im_switch' and method 'buttonClick'");
    target.im_switch = Utils.castView(view, R.id.im_off_img, "field 'im_switch'", ImageView.class);
    view2131296988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    // protect_eye_img gets no listener. The eye-protection toggle reacts to taps on the
    // protect_eye view, and this image only shows its state.
    target.protect_eye_img = Utils.findRequiredViewAsType(source, R.id.protect_eye_img, "field 'protect_eye_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.net_off_switch_rl, "field 'net_off_switch_rl' and method 'buttonClick'");
    target.net_off_switch_rl = Utils.castView(view, R.id.net_off_switch_rl, "field 'net_off_switch_rl'", RelativeLayout.class);
    view2131297294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shutdown_switch_rl, "field 'shutdown_switch_rl' and method 'buttonClick'");
    target.shutdown_switch_rl = Utils.castView(view, R.id.shutdown_switch_rl, "field 'shutdown_switch_rl'", RelativeLayout.class);
    view2131297578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    // Bound only for clicks. The description mentions just the method because no activity field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.pwd_set, "method 'buttonClick'");
    view2131297390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.protect_eye, "method 'buttonClick'");
    view2131297377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.top_view = null;
    target.im_switch = null;
    target.protect_eye_img = null;
    target.net_off_switch_rl = null;
    target.shutdown_switch_rl = null;

    // Removing the listeners from all five views drops the listeners that capture the activity.
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131297294.setOnClickListener(null);
    view2131297294 = null;
    view2131297578.setOnClickListener(null);
    view2131297578 = null;
    view2131297390.setOnClickListener(null);
    view2131297390 = null;
    view2131297377.setOnClickListener(null);
    view2131297377 = null;
  }
}
