/*
 * Binds the views of InfantEducationFragment2 from a root view. It covers the top view, the main
 * and child recycler views, the default view and the list_top_img image. It also forwards clicks
 * on that image to the fragment's buttonClick. unbind nulls all five fields and detaches the click
 * listener, and a second unbind throws IllegalStateException.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.CommonDefaultView;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class InfantEducationFragment2_ViewBinding implements Unbinder {
    private InfantEducationFragment2 target;

    /**
     * Holds the clickable view so that unbind can remove its listener after the target fields have
     * been nulled.
     */
    private View view2131297143;

    @UiThread
    public InfantEducationFragment2_ViewBinding(final InfantEducationFragment2 target, View source) {
        this.target = target;

        target.immersionTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'immersionTopView'", ImmersionTopView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mChildRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_child_view, "field 'mChildRecyclerView'", RecyclerView.class);
        target.mDefaultView = Utils.findRequiredViewAsType(source, R.id.default_view, "field 'mDefaultView'", CommonDefaultView.class);
        View view;
        // The error text names both the field and the method, because the same view feeds each of
        // them.
        view = Utils.findRequiredView(source, R.id.list_top_img, "field 'mListTopImg' and method 'buttonClick'");
        target.mListTopImg = Utils.castView(view, R.id.list_top_img, "field 'mListTopImg'", ImageView.class);
        view2131297143 = view;
        // DebouncingOnClickListener passes on a click, then ignores further clicks until the main
        // thread has processed the pending re-enable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InfantEducationFragment2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.immersionTopView = null;
        target.mRecyclerView = null;
        target.mChildRecyclerView = null;
        target.mDefaultView = null;
        target.mListTopImg = null;

        // Removing the listener stops the view from calling buttonClick on a target whose bindings
        // were cleared.
        view2131297143.setOnClickListener(null);
        view2131297143 = null;
    }
}
