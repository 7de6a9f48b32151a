/*
 * Wires the views of an APPUpdateActivity layout into the activity's fields and sends clicks on
 * the update button to the activity's onClick. The constructor finds each view by id under one
 * root view. It throws at once if a required view is missing or has the wrong type. unbind clears
 * every field and the click listener, and it may run only once for each binding.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.setting.update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.ProgressButtom;
import com.prirara.publiclib.pub_customview.statelayout.MultipleStateLayout;

public class APPUpdateActivity_ViewBinding implements Unbinder {
    private APPUpdateActivity target;

    /**
     * Kept only so unbind can detach the click listener, because this is the only bound view with
     * anything attached to it.
     */
    private View btnUpdateView;

    @UiThread
    public APPUpdateActivity_ViewBinding(APPUpdateActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set before this runs or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public APPUpdateActivity_ViewBinding(final APPUpdateActivity target, View source) {
        this.target = target;

        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", ImmersionTopView.class);
        target.multipleStateLayout = Utils.findRequiredViewAsType(source, R.id.multipleStateLayout, "field 'multipleStateLayout'", MultipleStateLayout.class);
        target.versionOld = Utils.findRequiredViewAsType(source, R.id.version_old, "field 'versionOld'", TextView.class);
        target.versionNew = Utils.findRequiredViewAsType(source, R.id.version_new, "field 'versionNew'", TextView.class);
        View view;
        // Looked up once as a plain View so that the same instance can be cast into the typed
        // field and also carry the click listener.
        view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onClick'");
        target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", ProgressButtom.class);
        btnUpdateView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.robotDeviceName = Utils.findRequiredViewAsType(source, R.id.robot_device_name, "field 'robotDeviceName'", TextView.class);
        target.robotVersionOld = Utils.findRequiredViewAsType(source, R.id.robot_version_old, "field 'robotVersionOld'", TextView.class);
        target.robotVersionNew = Utils.findRequiredViewAsType(source, R.id.robot_version_new, "field 'robotVersionNew'", TextView.class);
        // Unlike btnUpdate, this button gets no listener from the binding, so any click handling
        // for it must be set elsewhere.
        target.robotBtnUpdate = Utils.findRequiredViewAsType(source, R.id.robot_btn_update, "field 'robotBtnUpdate'", ProgressButtom.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        APPUpdateActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.multipleStateLayout = null;
        target.versionOld = null;
        target.versionNew = null;
        target.btnUpdate = null;
        target.robotDeviceName = null;
        target.robotVersionOld = null;
        target.robotVersionNew = null;
        target.robotBtnUpdate = null;

        // Detaching the listener drops the listener's captured reference to the activity.
        btnUpdateView.setOnClickListener(null);
        btnUpdateView = null;
    }
}
