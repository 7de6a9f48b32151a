/*
 * Connects NewBellRembinderFragmentActivity to its layout through ButterKnife. The constructor
 * finds each required view, stores it in the activity's fields and attaches listeners that forward
 * clicks to onClick and checked changes to onCheckedChanged. The views that get listeners are also
 * kept here so that unbind can detach them and clear every reference.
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

public class NewBellRembinderFragmentActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the activity's fields; null after unbind, which is how a second
   * unbind is detected.
   */
  private NewBellRembinderFragmentActivity target;

  /**
   * Listener-carrying views kept only for unbind, which removes their listeners.
   */
  private View viewReminderFamilySelectCb;
  private View viewReminderTypeIv;
  private View viewReminderTimeRl;
  private View viewRightTv;
  private View viewRepeatTimeRl;

  @UiThread
  public NewBellRembinderFragmentActivity_ViewBinding(NewBellRembinderFragmentActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBellRembinderFragmentActivity_ViewBinding(final NewBellRembinderFragmentActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired… call fails with an exception naming the field when the layout lacks the
    // id or the view has the wrong type.
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.reminder_family_recycle, "field 'mRecycleView'", RecyclerView.class);
    // The select-all checkbox is both a bound field and a click source; its click runs onClick,
    // which reads isChecked to select or clear all members.
    view = Utils.findRequiredView(source, R.id.reminder_family_select_cb, "field 'mSelectCb' and method 'onClick'");
    target.mSelectCb = Utils.castView(view, R.id.reminder_family_select_cb, "field 'mSelectCb'", CheckBox.class);
    viewReminderFamilySelectCb = view;
    // DebouncingOnClickListener drops a rapid repeat click, which keeps a double tap on submit
    // from sending twice.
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
    // The type switch is not stored in a field; only the checked state is forwarded, not the view.
    view = Utils.findRequiredView(source, R.id.reminder_type_iv, "method 'onCheckedChanged'");
    viewReminderTypeIv = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p1);
      }
    });
    // The time row, the title-bar right text and the repeat row all share onClick, which tells
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.reminder_time_rl, "method 'onClick'");
    viewReminderTimeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    viewRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repeat_time_rl, "method 'onClick'");
    viewRepeatTimeRl = view;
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
    NewBellRembinderFragmentActivity target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields first, then detaches each listener, so no click can reach
    // the activity after this.
    target.top_view = null;
    target.mRecycleView = null;
    target.mSelectCb = null;
    target.mReminderTitleEt = null;
    target.mReminderRecordBtn = null;
    target.mReminderTimeTv = null;
    target.mRepeatTimeTv = null;
    target.mRemarksEt = null;

    viewReminderFamilySelectCb.setOnClickListener(null);
    viewReminderFamilySelectCb = null;
    ((CompoundButton) viewReminderTypeIv).setOnCheckedChangeListener(null);
    viewReminderTypeIv = null;
    viewReminderTimeRl.setOnClickListener(null);
    viewReminderTimeRl = null;
    viewRightTv.setOnClickListener(null);
    viewRightTv = null;
    viewRepeatTimeRl.setOnClickListener(null);
    viewRepeatTimeRl = null;
  }
}
