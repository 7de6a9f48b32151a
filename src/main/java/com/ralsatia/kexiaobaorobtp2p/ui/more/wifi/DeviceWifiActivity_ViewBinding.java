/*
 * Assigns DeviceWifiActivity's top bar and RecyclerView from a root view. It throws at once if
 * either id is missing or has the wrong type, and unbind clears both fields.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.wifi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class DeviceWifiActivity_ViewBinding implements Unbinder {
    private DeviceWifiActivity target;

    @UiThread
    public DeviceWifiActivity_ViewBinding(DeviceWifiActivity target) {
        // Searches from the decor view, so setContentView must run first; DeviceWifiActivity calls
        // ButterKnife.bind right after it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceWifiActivity_ViewBinding(DeviceWifiActivity target, View source) {
        this.target = target;

        target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceWifiActivity target = this.target;
        // target is nulled before the fields are cleared, so a repeat unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_view = null;
        target.mRecycleView = null;
    }
}
