/*
 * ButterKnife binding that fills the fragment's two @BindView fields from the inflated view and
 * nulls them on unbind.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.adultsupervision;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;

import pl.droidsonroids.gif.GifImageView;

public class AdultSupervisionFragment_ViewBinding implements Unbinder {
    private AdultSupervisionFragment target;

    @UiThread
    public AdultSupervisionFragment_ViewBinding(AdultSupervisionFragment target, View source) {
        this.target = target;

        // Throws when the id is absent from source or the view is not of the requested type.
        target.mGifName = Utils.findRequiredViewAsType(source, R.id.gif_name, "field 'mGifName'", GifImageView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdultSupervisionFragment target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGifName = null;
        target.mRecycleView = null;
    }
}
