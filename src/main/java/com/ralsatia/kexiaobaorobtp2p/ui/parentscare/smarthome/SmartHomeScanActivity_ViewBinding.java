/*
 * Binds SmartHomeScanActivity's top_view field from a layout root and clears it in unbind(); the
 * scanner view is found by the activity itself.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.smarthome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class SmartHomeScanActivity_ViewBinding implements Unbinder {
    private SmartHomeScanActivity target;

    @UiThread
    public SmartHomeScanActivity_ViewBinding(SmartHomeScanActivity target) {
        // Searches from the decor view, so setContentView must have run first.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public SmartHomeScanActivity_ViewBinding(SmartHomeScanActivity target, View source) {
        this.target = target;

        // Throws an exception naming top_view if the id is missing or the view is not an
        // ImmersionTopView.
        target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmartHomeScanActivity target = this.target;
        // A repeated unbind() throws here, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_view = null;
    }
}
