/*
 * Looks up the remote-control screen's header and four tappable rows in a view tree, stores them
 * in the activity's fields, and sends every row tap to the activity's buttonClick. The constructor
 * must run after the layout is set, because each lookup is required and fails with an exception
 * when the id is missing or has the wrong type. The row views are also kept in this binding's own
 * fields so that unbind can later remove their listeners. unbind clears both sets of references
 * and may succeed only once per binding.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class ParentRemoteControlActivity_ViewBinding implements Unbinder {
  private ParentRemoteControlActivity target;

  /**
   * Each of these fields holds one clickable row. This lets unbind remove its listener without a
   * second lookup.
   */
  private View view2131297441;

  private View view2131297440;

  private View view2131297442;

  private View view2131297321;

  @UiThread
  public ParentRemoteControlActivity_ViewBinding(ParentRemoteControlActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentRemoteControlActivity_ViewBinding(final ParentRemoteControlActivity target,
      View source) {
    this.target = target;

    View view;
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
    // The description string names both the field and the click method, so a failed lookup says
    // which binding caused it.
    view = Utils.findRequiredView(source, R.id.remote_lock_screen_set, "field 'remote_lock_screen_set' and method 'buttonClick'");
    target.remote_lock_screen_set = Utils.castView(view, R.id.remote_lock_screen_set, "field 'remote_lock_screen_set'", RelativeLayout.class);
    view2131297441 = view;
    // The debouncing listener drops a quick repeat tap. A double tap therefore reaches buttonClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_screenshot, "field 'remote_screenshot' and method 'buttonClick'");
    target.remote_screenshot = Utils.castView(view, R.id.remote_screenshot, "field 'remote_screenshot'", RelativeLayout.class);
    view2131297442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_location_switch_rl, "field 'remote_location_switch_rl' and method 'buttonClick'");
    target.remote_location_switch_rl = Utils.castView(view, R.id.remote_location_switch_rl, "field 'remote_location_switch_rl'", RelativeLayout.class);
    view2131297440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_touch_capture_switch_rl, "field 'one_touch_capture_switch_rl' and method 'buttonClick'");
    target.one_touch_capture_switch_rl = Utils.castView(view, R.id.one_touch_capture_switch_rl, "field 'one_touch_capture_switch_rl'", RelativeLayout.class);
    view2131297321 = view;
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
    ParentRemoteControlActivity target = this.target;
    // A second unbind call ends here. this.target is already null, so the call throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.top_view = null;
    target.remote_lock_screen_set = null;
    target.remote_screenshot = null;
    target.remote_location_switch_rl = null;
    target.one_touch_capture_switch_rl = null;

    // Removing each listener drops the anonymous listener, and with it the captured activity, from
    // views that may live on after the activity.
    view2131297441.setOnClickListener(null);
    view2131297441 = null;
    view2131297442.setOnClickListener(null);
    view2131297442 = null;
    view2131297440.setOnClickListener(null);
    view2131297440 = null;
    view2131297321.setOnClickListener(null);
    view2131297321 = null;
  }
}
