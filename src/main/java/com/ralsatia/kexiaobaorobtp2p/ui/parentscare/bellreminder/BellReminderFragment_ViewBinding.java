/*
 * Connects BellReminderFragment's view fields to the views in source and routes their events to
 * it. The constructor looks up each required view, assigns it to the fragment, and attaches
 * listeners that forward to onClick or onCheckedChanged. It keeps the three views that have
 * listeners so that unbind can detach them. unbind clears the fields and listeners and can succeed
 * only once.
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
import com.prirara.publiclib.pub_customview.RecordButton;

public class BellReminderFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as cleared.
     */
    private BellReminderFragment target;

    private View familySelectCbView;
    private View reminderTypeIvView;
    private View reminderTimeRlView;

    @UiThread
    public BellReminderFragment_ViewBinding(final BellReminderFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception when the id is missing from source or the
        // view has another type.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.reminder_family_recycle, "field 'mRecycleView'", RecyclerView.class);

        View view = Utils.findRequiredView(source, R.id.reminder_family_select_cb, "field 'mSelectCb' and method 'onClick'");
        target.mSelectCb = Utils.castView(view, R.id.reminder_family_select_cb, "field 'mSelectCb'", CheckBox.class);
        familySelectCbView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to the fragment's
        // shared onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.mReminderTitleEt = Utils.findRequiredViewAsType(source, R.id.reminder_title_et, "field 'mReminderTitleEt'", EditText.class);

        target.mReminderRecordBtn = Utils.findRequiredViewAsType(source, R.id.reminder_record_btn, "field 'mReminderRecordBtn'", RecordButton.class);

        target.mReminderTimeTv = Utils.findRequiredViewAsType(source, R.id.reminder_time_tv, "field 'mReminderTimeTv'", TextView.class);

        // The cast below requires reminder_type_iv to be a CompoundButton; only the checked state
        // is passed on.
        view = Utils.findRequiredView(source, R.id.reminder_type_iv, "method 'onCheckedChanged'");
        reminderTypeIvView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.onCheckedChanged(isChecked);
            }
        });

        // The same onClick serves both clickable views and tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.reminder_time_rl, "method 'onClick'");
        reminderTimeRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BellReminderFragment target = this.target;
        // A second call throws rather than clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first, so that any later unbind sees the bindings as already gone.
        this.target = null;

        target.mRecycleView = null;
        target.mSelectCb = null;
        target.mReminderTitleEt = null;
        target.mReminderRecordBtn = null;
        target.mReminderTimeTv = null;

        // Removing the listeners stops these views from keeping references to the fragment after
        // unbinding.
        familySelectCbView.setOnClickListener(null);
        familySelectCbView = null;
        ((CompoundButton) reminderTypeIvView).setOnCheckedChangeListener(null);
        reminderTypeIvView = null;
        reminderTimeRlView.setOnClickListener(null);
        reminderTimeRlView = null;
    }
}
