/*
 * Connects VideoCallFragment to its inflated layout. The constructor looks up each required view
 * by id, assigns the annotated fields on the fragment, and attaches a debouncing click listener
 * that forwards to the fragment's onClick for each of the eight clickable ids. The views that
 * carry listeners are also kept here so unbind can detach them later. unbind clears the fragment's
 * fields and the listeners, and may run only once; a second call throws. The constructor is
 * annotated to run on the UI thread.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.customview.MyChronometer;
import com.ralsatia.kexiaobaorobtp2p.ui.customview.SlideView;

public class VideoCallFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value means the bindings were already released.
   */
  private VideoCallFragment target;

  /**
   * Kept only so unbind can remove their click listeners. Some of these ids have no matching field
   * on the fragment.
   */
  private View homeLandCallEndTvView;
  private View homeVideoRecordView;
  private View homeLandRefuseIvView;
  private View homeLandAnswerIvView;
  private View homeVideoCatchView;
  private View homeCallEndTvView;
  private View homeLandRecordClickTvView;
  private View homeRecordClickTvView;

  @UiThread
  public VideoCallFragment_ViewBinding(final VideoCallFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with a message naming the field or method when the id is missing
    // from the layout. A layout that drops any of these ids therefore breaks construction.
    target.landSlideView = Utils.findRequiredViewAsType(source, R.id.home_land_slideView, "field 'landSlideView'", SlideView.class);
    // A view that is both a field and a click target is found once, cast to the field's type,
    // stored for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.home_land_call_end_tv, "field 'mLandCallEndTv' and method 'onClick'");
    target.mLandCallEndTv = Utils.castView(view, R.id.home_land_call_end_tv, "field 'mLandCallEndTv'", ImageView.class);
    homeLandCallEndTvView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a fast double tap reaches
    // onClick once.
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
    // Click-only views: the fragment has no field for these ids, only the onClick handler, which
    // distinguishes them by view id.
    view = Utils.findRequiredView(source, R.id.home_video_catch, "method 'onClick'");
    homeVideoCatchView = view;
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
    view = Utils.findRequiredView(source, R.id.home_land_record_click_tv, "method 'onClick'");
    homeLandRecordClickTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_record_click_tv, "method 'onClick'");
    homeRecordClickTvView = view;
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
    // The target is read and nulled before anything else is cleared, so a second unbind sees null
    // and throws.
    VideoCallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields, and below the listeners, removes the references between the
    // views and the fragment once the view is torn down.
    target.landSlideView = null;
    target.mLandCallEndTv = null;
    target.mVideoRecord = null;
    target.mChronometer = null;
    target.landAnswerLl = null;
    target.landRefuseIv = null;
    target.landAnswerIv = null;
    target.cameraControlRl = null;
    target.mHomeFlContent = null;

    // Each stored view loses its listener before its own reference is dropped. The fields are
    // non-null at this point because the constructor set all eight.
    homeLandCallEndTvView.setOnClickListener(null);
    homeLandCallEndTvView = null;
    homeVideoRecordView.setOnClickListener(null);
    homeVideoRecordView = null;
    homeLandRefuseIvView.setOnClickListener(null);
    homeLandRefuseIvView = null;
    homeLandAnswerIvView.setOnClickListener(null);
    homeLandAnswerIvView = null;
    homeVideoCatchView.setOnClickListener(null);
    homeVideoCatchView = null;
    homeCallEndTvView.setOnClickListener(null);
    homeCallEndTvView = null;
    homeLandRecordClickTvView.setOnClickListener(null);
    homeLandRecordClickTvView = null;
    homeRecordClickTvView.setOnClickListener(null);
    homeRecordClickTvView = null;
  }
}
