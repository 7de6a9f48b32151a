/*
 * Binds RobotChatRecordActivity's views from a layout root, wires seven day entries to the
 * activity's single onClick handler, and undoes both in unbind(). The constructor looks up eleven
 * views by id and writes them straight into the activity's fields, so those fields must not be
 * private and the layout must contain every id. Each day entry gets its own debouncing listener
 * that passes on the clicked view, so the activity must tell the days apart by that view's id.
 * unbind() clears the fields and listeners so the binding no longer holds the views, and it may
 * run only once.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.robotchatrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class RobotChatRecordActivity_ViewBinding implements Unbinder{

  /**
   * Activity being bound; unbind() sets it to null, which is how a second unbind() is detected.
   */
  private RobotChatRecordActivity target;

  // Click targets for the seven day entries, kept so unbind() can detach their listeners
  private View view1;
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;
  private View view7;

  @UiThread
  public RobotChatRecordActivity_ViewBinding(RobotChatRecordActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RobotChatRecordActivity_ViewBinding(RobotChatRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent or
    // the view is not of the given class.
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycleView'", RecyclerView.class);
    target.mTextDataView = Utils.findRequiredViewAsType(source, R.id.data_time, "field 'mTextDataView'", TextView.class);
    target.mTextDay1 = Utils.findRequiredViewAsType(source, R.id.text_day1, "field 'mTextDay1'", TextView.class);
    target.mTextDay2 = Utils.findRequiredViewAsType(source, R.id.text_day2, "field 'mTextDay2'", TextView.class);
    target.mTextDay3 = Utils.findRequiredViewAsType(source, R.id.text_day3, "field 'mTextDay3'", TextView.class);
    target.mTextDay4 = Utils.findRequiredViewAsType(source, R.id.text_day4, "field 'mTextDay4'", TextView.class);
    target.mTextDay5 = Utils.findRequiredViewAsType(source, R.id.text_day5, "field 'mTextDay5'", TextView.class);
    target.mTextDay6 = Utils.findRequiredViewAsType(source, R.id.text_day6, "field 'mTextDay6'", TextView.class);
    target.mTextDay7 = Utils.findRequiredViewAsType(source, R.id.text_day7, "field 'mTextDay7'", TextView.class);
    target.tvRobotChatTips = Utils.findRequiredViewAsType(source, R.id.tvRobotChatTips, "field 'tvRobotChatTips'", TextView.class);
    View view;
    // The re_day views only receive clicks and are not stored in the activity; view1 to view7 keep
    // them so their listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.re_day1, "method 'onClick'");
    view1 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_day2, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_day3, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_day4, "method 'onClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_day5, "method 'onClick'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_day6, "method 'onClick'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_day7, "method 'onClick'");
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RobotChatRecordActivity target = this.target;
    // A second unbind() fails here instead of writing through a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.mRecycleView = null;
    target.mTextDataView = null;
    target.mTextDay1 = null;
    target.mTextDay2 = null;
    target.mTextDay3 = null;
    target.mTextDay4 = null;
    target.mTextDay5 = null;
    target.mTextDay6 = null;
    target.mTextDay7 = null;
    target.tvRobotChatTips = null;

    // Removing each listener drops the anonymous class, which holds a reference to the activity.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
  }
}
