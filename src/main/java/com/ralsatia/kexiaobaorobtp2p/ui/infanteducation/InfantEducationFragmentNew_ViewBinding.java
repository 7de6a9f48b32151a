/*
 * Looks up the three views the fragment needs by id, checks their types and stores them in its
 * fields; unbind sets those fields back to null. A second unbind on the same binding throws
 * IllegalStateException, so each binding may be unbound only once.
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

public class InfantEducationFragmentNew_ViewBinding implements Unbinder {
    private InfantEducationFragmentNew target;

    @UiThread
    public InfantEducationFragmentNew_ViewBinding(InfantEducationFragmentNew target, View source) {
        this.target = target;

        target.mChildRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_child_view, "field 'mChildRecyclerView'", RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // CategeryHandler treats a non-null mDefaultView as the sign that the views are bound.
        target.mDefaultView = Utils.findRequiredViewAsType(source, R.id.default_view, "field 'mDefaultView'", CommonDefaultView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfantEducationFragmentNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChildRecyclerView = null;
        target.mRecyclerView = null;
        target.mDefaultView = null;
    }
}
