/*
 * Looks up every bound field of ChatInteractionFragment in the inflated root and sends clicks on
 * the camera area and the message icon to its onClick. unbind sets each bound field to null and
 * removes both click listeners. Calling unbind a second time throws.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.customview.MyChronometer;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.SlideSpeakView;

public class ChatInteractionFragment_ViewBinding implements Unbinder {
    private ChatInteractionFragment target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners after the
     * fragment's fields are cleared.
     */
    private View mRlCameraView;
    private View mChatMessageView;

    @UiThread
    public ChatInteractionFragment_ViewBinding(ChatInteractionFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field and method in that error. castView then checks that the view is a
        // RelativeLayout.
        target.mRlCamera = Utils.castView(view = Utils.findRequiredView(source, R.id.home_rl_camera, "field 'mRlCamera' and method 'onClick'"), R.id.home_rl_camera, "field 'mRlCamera'", RelativeLayout.class);
        mRlCameraView = view;
        // Clicks pass through ButterKnife's debouncing listener, which drops repeated clicks that
        // arrive close together before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mControlRl = Utils.findRequiredViewAsType(source, R.id.home_video_control_rl, "field 'mControlRl'", RelativeLayout.class);
        target.slideSpeak = Utils.findRequiredViewAsType(source, R.id.home_slide_speak, "field 'slideSpeak'", SlideSpeakView.class);
        target.chatMessage = Utils.castView(view = Utils.findRequiredView(source, R.id.home_chat_message, "field 'chatMessage' and method 'onClick'"), R.id.home_chat_message, "field 'chatMessage'", ImageView.class);
        mChatMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvVideo = Utils.findRequiredViewAsType(source, R.id.home_iv_video, "field 'mIvVideo'", ImageView.class);
        target.mChronometer = Utils.findRequiredViewAsType(source, R.id.home_chronometer, "field 'mChronometer'", MyChronometer.class);
        target.mImageListRecycler = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'mImageListRecycler'", RecyclerView.class);
        target.immersionTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'immersionTopView'", ImmersionTopView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatInteractionFragment target = this.target;
        // A null target means unbind has already run, so a second call fails instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlCamera = null;
        target.mControlRl = null;
        target.slideSpeak = null;
        target.chatMessage = null;
        target.mIvVideo = null;
        target.mChronometer = null;
        target.mImageListRecycler = null;
        target.immersionTopView = null;

        // The listeners are removed so these views no longer hold a reference to the fragment.
        mRlCameraView.setOnClickListener(null);
        mRlCameraView = null;
        mChatMessageView.setOnClickListener(null);
        mChatMessageView = null;
    }
}
