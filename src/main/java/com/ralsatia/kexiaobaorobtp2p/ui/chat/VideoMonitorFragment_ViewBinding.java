/*
 * Connects VideoMonitorFragment to its inflated layout. The constructor looks up required views by
 * id, fills twenty fields on the fragment, and gives eleven ids a debouncing listener that
 * forwards to the fragment's onClick. Several views are bound only as fields, with no listener:
 * the top bar, chronometer, answer layout, control and voice layouts, both speak sliders, the
 * video image and the image list. unbind reverses all of this once and throws if called again. The
 * constructor is annotated to run on the UI thread.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.customview.MyChronometer;
import com.ralsatia.kexiaobaorobtp2p.ui.customview.SlideView;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.SlideSpeakView;

public class VideoMonitorFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind, which uses null to detect a second
   * call.
   */
  private VideoMonitorFragment target;

  /**
   * The eleven views that receive click listeners, kept only so unbind can detach them. Three of
   * them have no field on the fragment.
   */
  private View homeLandCallEndTvView;
  private View homeVideoRecordView;
  private View homeLandRefuseIvView;
  private View homeLandAnswerIvView;
  private View homeRlCameraView;
  private View homeChatMessageView;
  private View homeLandRecordClickTvView;
  private View homeSwitchCameraView;
  private View homeRecordClickTvView;
  private View homeCallEndTvView;
  private View homeVideoCatchView;

  @UiThread
  public VideoMonitorFragment_ViewBinding(final VideoMonitorFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id throws with a message naming the field, so the
    // layout must contain all of them.
    target.immersionTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'immersionTopView'", ImmersionTopView.class);
    target.landSlideView = Utils.findRequiredViewAsType(source, R.id.home_land_slideView, "field 'landSlideView'", SlideView.class);
    // A view that is both a field and a click target is found once, cast to the field's declared
    // type, stored for unbind and then given the listener.
    view = Utils.findRequiredView(source, R.id.home_land_call_end_tv, "field 'mLandCallEndTv' and method 'onClick'");
    target.mLandCallEndTv = Utils.castView(view, R.id.home_land_call_end_tv, "field 'mLandCallEndTv'", ImageView.class);
    homeLandCallEndTvView = view;
    // Every listener ends in the same onClick, so the fragment must distinguish the clicks by view
    // id. Rapid repeat clicks are suppressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_video_record, "field 'mVideoRecord' and method 'onClick'");
    target.mVideoRecord = Utils.castView(view, R.id.home_video_record, "field 'mVideoRecord'", CheckBox.class);
    homeVideoRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mChronometer = Utils.findRequiredViewAsType(source, R.id.home_chronometer, "field 'mChronometer'", MyChronometer.class);
    target.landAnswerLl = Utils.findRequiredViewAsType(source, R.id.home_land_answer_ll, "field 'landAnswerLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_land_refuse_iv, "field 'landRefuseIv' and method 'onClick'");
    target.landRefuseIv = Utils.castView(view, R.id.home_land_refuse_iv, "field 'landRefuseIv'", ImageView.class);
    homeLandRefuseIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_land_answer_iv, "field 'landAnswerIv' and method 'onClick'");
    target.landAnswerIv = Utils.castView(view, R.id.home_land_answer_iv, "field 'landAnswerIv'", ImageView.class);
    homeLandAnswerIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cameraControlRl = Utils.findRequiredViewAsType(source, R.id.home_camera_control_rl, "field 'cameraControlRl'", RelativeLayout.class);
    target.mHomeFlContent = Utils.findRequiredViewAsType(source, R.id.home_fl_content, "field 'mHomeFlContent'", RelativeLayout.class);
    // Unlike in VideoCallFragment, this layout's camera area is itself clickable and is also kept
    // as a field.
    view = Utils.findRequiredView(source, R.id.home_rl_camera, "field 'mRlCamera' and method 'onClick'");
    target.mRlCamera = Utils.castView(view, R.id.home_rl_camera, "field 'mRlCamera'", RelativeLayout.class);
    homeRlCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are fields only; nothing in this class listens to them.
    target.mControlRl = Utils.findRequiredViewAsType(source, R.id.home_video_control_rl, "field 'mControlRl'", RelativeLayout.class);
    target.mHomeVideoVoice = Utils.findRequiredViewAsType(source, R.id.home_video_voice, "field 'mHomeVideoVoice'", RelativeLayout.class);
    target.slideSpeak = Utils.findRequiredViewAsType(source, R.id.home_slide_speak, "field 'slideSpeak'", SlideSpeakView.class);
    target.landSlideSpeak = Utils.findRequiredViewAsType(source, R.id.home_land_slide_speak, "field 'landSlideSpeak'", SlideSpeakView.class);
    view = Utils.findRequiredView(source, R.id.home_chat_message, "field 'chatMessage' and method 'onClick'");
    target.chatMessage = Utils.castView(view, R.id.home_chat_message, "field 'chatMessage'", ImageView.class);
    homeChatMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvVideo = Utils.findRequiredViewAsType(source, R.id.home_iv_video, "field 'mIvVideo'", ImageView.class);
    // The field name differs from the id, but the lookup is by id, so renaming the field alone
    // does not change which view it gets.
    view = Utils.findRequiredView(source, R.id.home_land_record_click_tv, "field 'homeLandRecordIv' and method 'onClick'");
    target.homeLandRecordIv = Utils.castView(view, R.id.home_land_record_click_tv, "field 'homeLandRecordIv'", ImageView.class);
    homeLandRecordClickTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_switch_camera, "field 'homeSwitchCamera' and method 'onClick'");
    // Cast to ImageButton; the layout must declare this id as that type or a subclass, or the cast
    // fails.
    target.homeSwitchCamera = Utils.castView(view, R.id.home_switch_camera, "field 'homeSwitchCamera'", ImageButton.class);
    homeSwitchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image list is bound as a plain RecyclerView; its adapter and layout manager are not set
    // here.
    target.mImageListRecycler = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'mImageListRecycler'", RecyclerView.class);
    // Click-only ids: they have no fragment field and exist here only to route clicks to onClick.
    view = Utils.findRequiredView(source, R.id.home_record_click_tv, "method 'onClick'");
    homeRecordClickTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_call_end_tv, "method 'onClick'");
    homeCallEndTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_video_catch, "method 'onClick'");
    homeVideoCatchView = view;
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
    // The target is read into a local and then nulled, so unbind runs at most once before
    // throwing.
    VideoMonitorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the fragment outlive its view without holding that view's
    // widgets.
    target.immersionTopView = null;
    target.landSlideView = null;
    target.mLandCallEndTv = null;
    target.mVideoRecord = null;
    target.mChronometer = null;
    target.landAnswerLl = null;
    target.landRefuseIv = null;
    target.landAnswerIv = null;
    target.cameraControlRl = null;
    target.mHomeFlContent = null;
    target.mRlCamera = null;
    target.mControlRl = null;
    target.mHomeVideoVoice = null;
    target.slideSpeak = null;
    target.landSlideSpeak = null;
    target.chatMessage = null;
    target.mIvVideo = null;
    target.homeLandRecordIv = null;
    target.homeSwitchCamera = null;
    target.mImageListRecycler = null;

    // Each of the eleven stored views loses its listener, which dropped the last reference from
    // the view back to the fragment, before the view reference itself is dropped.
    homeLandCallEndTvView.setOnClickListener(null);
    homeLandCallEndTvView = null;
    homeVideoRecordView.setOnClickListener(null);
    homeVideoRecordView = null;
    homeLandRefuseIvView.setOnClickListener(null);
    homeLandRefuseIvView = null;
    homeLandAnswerIvView.setOnClickListener(null);
    homeLandAnswerIvView = null;
    homeRlCameraView.setOnClickListener(null);
    homeRlCameraView = null;
    homeChatMessageView.setOnClickListener(null);
    homeChatMessageView = null;
    homeLandRecordClickTvView.setOnClickListener(null);
    homeLandRecordClickTvView = null;
    homeSwitchCameraView.setOnClickListener(null);
    homeSwitchCameraView = null;
    homeRecordClickTvView.setOnClickListener(null);
    homeRecordClickTvView = null;
    homeCallEndTvView.setOnClickListener(null);
    homeCallEndTvView = null;
    homeVideoCatchView.setOnClickListener(null);
    homeVideoCatchView = null;
  }
}
