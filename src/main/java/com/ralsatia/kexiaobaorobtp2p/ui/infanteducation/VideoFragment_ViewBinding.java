/*
 * Connects VideoFragment's three view fields to the inflated layout and routes clicks on the
 * back-to-top image to buttonClick. The constructor looks up each view by id and fails if one is
 * missing or of the wrong type. unbind reverses this by nulling the fields and removing the click
 * listener, and it throws if called a second time.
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

public class VideoFragment_ViewBinding implements Unbinder {
    private VideoFragment target;

    private View listTopImgView;

    @UiThread
    public VideoFragment_ViewBinding(final VideoFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mDefaultView = Utils.findRequiredViewAsType(source, R.id.default_view, "field 'mDefaultView'", CommonDefaultView.class);
        View view = Utils.findRequiredView(source, R.id.video_list_top_img, "field 'mListTopImg' and method 'buttonClick'");
        target.mListTopImg = Utils.castView(view, R.id.video_list_top_img, "field 'mListTopImg'", ImageView.class);
        listTopImgView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.buttonClick(clickedView);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        VideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else is what makes a second unbind throw.
        this.target = null;

        target.mRecyclerView = null;
        target.mDefaultView = null;
        target.mListTopImg = null;

        listTopImgView.setOnClickListener(null);
        listTopImgView = null;
    }
}
