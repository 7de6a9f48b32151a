/*
 * Binds the views of a Relation0fBabyFragmentActivity layout into the activity's fields and sends
 * taps on the bind-device button to clickBindDevice. The two-argument constructor looks each view
 * up under the given root. It keeps the button view so that unbind can later drop both the field
 * references and the click listener, and unbind must run exactly once.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.device.scannerforsuperapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class Relation0fBabyFragmentActivity_ViewBinding implements Unbinder {

    private Relation0fBabyFragmentActivity target;

    private View mBtnBindDeviceView;

    @UiThread
    public Relation0fBabyFragmentActivity_ViewBinding(Relation0fBabyFragmentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Relation0fBabyFragmentActivity_ViewBinding(final Relation0fBabyFragmentActivity target, View source) {
        this.target = target;

        target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.relation_family_recycle, "field 'mRecycleView'", RecyclerView.class);
        View view;
        // One view both fills mBtnBindDevice and carries the click listener, and keeping it in
        // mBtnBindDeviceView lets unbind detach that listener later.
        view = Utils.findRequiredView(source, R.id.btn_send_bind_device_button, "field 'mBtnBindDevice' and method 'clickBindDevice'");
        target.mBtnBindDevice = Utils.castView(view, R.id.btn_send_bind_device_button, "field 'mBtnBindDevice'", Button.class);
        mBtnBindDeviceView = view;
        // ButterKnife's debouncing listener drops a second click that is posted before the first
        // has been handled, so rapid taps do not call clickBindDevice repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBindDevice();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Relation0fBabyFragmentActivity target = this.target;
        // A second unbind fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_view = null;
        target.mRecycleView = null;
        target.mBtnBindDevice = null;

        mBtnBindDeviceView.setOnClickListener(null);
        mBtnBindDeviceView = null;
    }
}
