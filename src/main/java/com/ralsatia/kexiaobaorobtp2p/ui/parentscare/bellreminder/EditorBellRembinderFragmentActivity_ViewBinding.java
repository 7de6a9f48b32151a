/*
 * Connects the activity's fields and handlers to its views. The constructor finds each view by id
 * under the source view, assigns it to a field, and attaches listeners that forward to the
 * activity's onClick and onCheckedChanged. unbind reverses this: it clears the fields, detaches
 * the listeners and releases the target. The lookups need the layout to be in place, so binding
 * has to run after setContentView.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bellreminder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.RecordButton;

public class EditorBellRembinderFragmentActivity_ViewBinding implements Unbinder {
  private EditorBellRembinderFragmentActivity target;

  /**
   * References kept only so that unbind can detach the listeners it attached.
   */
  private View familySelectCbView;
  private View reminderTypeIvView;
  private View reminderTimeRlView;
  private View rightTvView;
  private View repeatTimeRlView;

  @UiThread
  public EditorBellRembinderFragmentActivity_ViewBinding(
      EditorBellRembinderFragmentActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the window can be found, not
    // only those in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorBellRembinderFragmentActivity_ViewBinding(
      final EditorBellRembinderFragmentActivity target, View source) {
    this.target = target;

    View view;
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.reminder_family_recycle, "field 'mRecycleView'", RecyclerView.class);
    // The checkbox gets a click listener, not a checked-change listener; onClick reads isChecked,
    // which has already toggled by the time the click is delivered.
    view = Utils.findRequiredView(source, R.id.reminder_family_select_cb, "field 'mSelectCb' and method 'onClick'");
    target.mSelectCb = Utils.castView(view, R.id.reminder_family_select_cb, "field 'mSelectCb'", CheckBox.class);
    familySelectCbView = view;
    // Forwards to the activity's single onClick, which tells the four clickable views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mReminderTitleEt = Utils.findRequiredViewAsType(source, R.id.reminder_title_et, "field 'mReminderTitleEt'", EditText.class);
    target.mReminderRecordBtn = Utils.findRequiredViewAsType(source, R.id.reminder_record_btn, "field 'mReminderRecordBtn'", RecordButton.class);
    target.mReminderTimeTv = Utils.findRequiredViewAsType(source, R.id.reminder_time_tv, "field 'mReminderTimeTv'", TextView.class);
    target.mRepeatTimeTv = Utils.findRequiredViewAsType(source, R.id.repeat_time_tv, "field 'mRepeatTimeTv'", TextView.class);
    target.mRemarksEt = Utils.findRequiredViewAsType(source, R.id.remarks_content_text, "field 'mRemarksEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reminder_type_iv, "method 'onCheckedChanged'");
    reminderTypeIvView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.reminder_time_rl, "method 'onClick'");
    reminderTimeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repeat_time_rl, "method 'onClick'");
    repeatTimeRlView = view;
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
    EditorBellRembinderFragmentActivity target = this.target;
    // A second call to unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer point at views of a destroyed layout.
    target.top_view = null;
    target.mRecycleView = null;
    target.mSelectCb = null;
    target.mReminderTitleEt = null;
    target.mReminderRecordBtn = null;
    target.mReminderTimeTv = null;
    target.mRepeatTimeTv = null;
    target.mRemarksEt = null;

    // Detaches each listener before dropping its view, so the views no longer point back to this
    // binding or the activity.
    familySelectCbView.setOnClickListener(null);
    familySelectCbView = null;
    ((CompoundButton) reminderTypeIvView).setOnCheckedChangeListener(null);
    reminderTypeIvView = null;
    reminderTimeRlView.setOnClickListener(null);
    reminderTimeRlView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    repeatTimeRlView.setOnClickListener(null);
    repeatTimeRlView = null;
  }
}
