/*
 * Looks up the top view, recycler view and default view of InfantEducationFragment2Ex by id in the
 * given root view and assigns them to its fields. unbind sets those fields back to null. The
 * fragment calls ButterKnife.bind in onCreateView and unbind in onDestroyView, so each bind is
 * matched by exactly one unbind.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.CommonDefaultView;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class InfantEducationFragment2Ex_ViewBinding implements Unbinder {
    private InfantEducationFragment2Ex target;

    @UiThread
    public InfantEducationFragment2Ex_ViewBinding(InfantEducationFragment2Ex target, View source) {
        this.target = target;

        // Throws IllegalStateException if the id is missing from the layout or the view has the
        // wrong type. The quoted text names the field in that error.
        target.immersionTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'immersionTopView'", ImmersionTopView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mDefaultView = Utils.findRequiredViewAsType(source, R.id.default_view, "field 'mDefaultView'", CommonDefaultView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfantEducationFragment2Ex target = this.target;
        // Calling unbind twice throws, because the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.immersionTopView = null;
        target.mRecyclerView = null;
        target.mDefaultView = null;
    }
}
