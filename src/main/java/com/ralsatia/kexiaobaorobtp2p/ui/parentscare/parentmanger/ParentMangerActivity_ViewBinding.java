/*
 * Connects ParentMangerActivity to its layout. The constructor sets top_view and finds the five
 * menu rows, keeps each one, and attaches a debounced listener that forwards to buttonClick.
 * unbind clears top_view, removes and drops every listener, and nulls target, so a second unbind
 * fails.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class ParentMangerActivity_ViewBinding implements Unbinder {
  private ParentMangerActivity target;

  /**
   * This field and the four after it keep the row views found in the constructor so unbind can
   * remove their listeners.
   */
  private View view2131296342;

  private View view2131297676;

  private View view2131297622;

  private View view2131297335;

  private View view2131297439;

  @UiThread
  public ParentMangerActivity_ViewBinding(ParentMangerActivity target) {
    // Lookups go through the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentMangerActivity_ViewBinding(final ParentMangerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if top_view is missing or is not an ImmersionTopView, and a missing row id throws in
    // the same way below.
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
    view = Utils.findRequiredView(source, R.id.app_manger, "method 'buttonClick'");
    view2131296342 = view;
    // Debouncing drops a click that arrives before the previous one has been handled, so one tap
    // opens at most one screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_manger, "method 'buttonClick'");
    view2131297676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_report_rl, "method 'buttonClick'");
    view2131297622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    // Clicks on this row reach the password-check branch of buttonClick.
    view = Utils.findRequiredView(source, R.id.parent_set_rl, "method 'buttonClick'");
    view2131297335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_control_rl, "method 'buttonClick'");
    view2131297439 = view;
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
    ParentMangerActivity target = this.target;
    // Cleared bindings cannot be unbound again; the check runs before any field is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;

    // Removing each listener drops its reference to the activity.
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131297676.setOnClickListener(null);
    view2131297676 = null;
    view2131297622.setOnClickListener(null);
    view2131297622 = null;
    view2131297335.setOnClickListener(null);
    view2131297335 = null;
    view2131297439.setOnClickListener(null);
    view2131297439 = null;
  }
}
