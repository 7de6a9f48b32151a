/*
 * ButterKnife binding that fills the activity's three @BindView fields from a view tree and clears
 * them on unbind. The one-argument constructor uses the window's decor view as that tree.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.adultsupervision;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

import pl.droidsonroids.gif.GifImageView;

public class AdultSupervisionFragmentActivity_ViewBinding implements Unbinder {
    private AdultSupervisionFragmentActivity target;

    @UiThread
    public AdultSupervisionFragmentActivity_ViewBinding(AdultSupervisionFragmentActivity target) {
        // The decor view covers the layout set by setContentView, so this constructor must run
        // after it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdultSupervisionFragmentActivity_ViewBinding(AdultSupervisionFragmentActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the message names
        // the field.
        target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
        target.mGifName = Utils.findRequiredViewAsType(source, R.id.gif_name, "field 'mGifName'", GifImageView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdultSupervisionFragmentActivity target = this.target;
        // unbind works once: it nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_view = null;
        target.mGifName = null;
        target.mRecycleView = null;
    }
}
