/*
 * Wires the views of the baby-info screen into SetBabyInfoDeviceActivity's fields and connects
 * their clicks: the set button calls clickSetBabyDevice, while the birthday text and both sex
 * checkboxes call onClick with the tapped view. The two-argument constructor looks every view up
 * under a given root. It keeps each clickable view so that unbind can detach its listener. unbind
 * must run exactly once, and it clears every bound field and every listener it set.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.device.scannerforsuperapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class SetBabyInfoDeviceActivity_ViewBinding implements Unbinder {

    private SetBabyInfoDeviceActivity target;

    private View mSetBtnView;

    private View mDataTimeTextView;

    private View mBoyIsSelectView;

    private View mGirlIsSelectView;

    @UiThread
    public SetBabyInfoDeviceActivity_ViewBinding(SetBabyInfoDeviceActivity target) {
        // The decor view serves as the lookup root, so the content view must already be set, as
        // onCreate does by calling setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetBabyInfoDeviceActivity_ViewBinding(final SetBabyInfoDeviceActivity target, View source) {
        this.target = target;

        target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, naming both the field and the method that depend on it.
        view = Utils.findRequiredView(source, R.id.btn_set_baby_button, "field 'mSetBtn' and method 'clickSetBabyDevice'");
        target.mSetBtn = Utils.castView(view, R.id.btn_set_baby_button, "field 'mSetBtn'", Button.class);
        mSetBtnView = view;
        // The debouncing listener drops a second click posted before the first is handled, so
        // rapid taps do not start the relationship screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSetBabyDevice();
            }
        });
        // These three views share one handler, and onClick receives the tapped view p0 and tells
        // them apart by its id.
        view = Utils.findRequiredView(source, R.id.baby_info_birthday_text, "field 'mDataTimeText' and method 'onClick'");
        target.mDataTimeText = Utils.castView(view, R.id.baby_info_birthday_text, "field 'mDataTimeText'", TextView.class);
        mDataTimeTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.baby_sex_boy_select_cb, "field 'mBoyIsSelect' and method 'onClick'");
        target.mBoyIsSelect = Utils.castView(view, R.id.baby_sex_boy_select_cb, "field 'mBoyIsSelect'", CheckBox.class);
        mBoyIsSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.baby_sex_girl_select_cb, "field 'mGirlIsSelect' and method 'onClick'");
        target.mGirlIsSelect = Utils.castView(view, R.id.baby_sex_girl_select_cb, "field 'mGirlIsSelect'", CheckBox.class);
        mGirlIsSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The name field has no click handling, so it is bound without keeping a separate view
        // reference.
        target.mBabyNameText = Utils.findRequiredViewAsType(source, R.id.baby_info_name_text, "field 'mBabyNameText'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetBabyInfoDeviceActivity target = this.target;
        // A second unbind fails here, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_view = null;
        target.mSetBtn = null;
        target.mDataTimeText = null;
        target.mBoyIsSelect = null;
        target.mGirlIsSelect = null;
        target.mBabyNameText = null;

        // Listeners are removed through the kept view references, because the activity's fields
        // pointing at the same views were already set to null above.
        mSetBtnView.setOnClickListener(null);
        mSetBtnView = null;
        mDataTimeTextView.setOnClickListener(null);
        mDataTimeTextView = null;
        mBoyIsSelectView.setOnClickListener(null);
        mBoyIsSelectView = null;
        mGirlIsSelectView.setOnClickListener(null);
        mGirlIsSelectView = null;
    }
}
