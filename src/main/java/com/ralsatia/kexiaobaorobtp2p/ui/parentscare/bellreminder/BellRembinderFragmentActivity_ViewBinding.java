/*
 * Fills the activity's two view fields and routes clicks on the add button to its onClick when
 * constructed, then undoes all of it in unbind. The one-argument constructor looks the views up in
 * the activity window's decor view.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bellreminder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class BellRembinderFragmentActivity_ViewBinding implements Unbinder {
    private BellRembinderFragmentActivity target;
    /**
     * Kept only so that unbind can remove the click listener from the add button.
     */
    private View view7f0800c7;

    @UiThread
    public BellRembinderFragmentActivity_ViewBinding(BellRembinderFragmentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BellRembinderFragmentActivity_ViewBinding(final BellRembinderFragmentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent or the view has another type; the
        // field name is used in the error message.
        target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.add_remind_thing, "method 'onClick'");
        view7f0800c7 = view;
        // Clicks are forwarded to target.onClick through butterknife's DebouncingOnClickListener.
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
        BellRembinderFragmentActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_view = null;
        target.mRecycleView = null;

        view7f0800c7.setOnClickListener(null);
        view7f0800c7 = null;
    }
}
