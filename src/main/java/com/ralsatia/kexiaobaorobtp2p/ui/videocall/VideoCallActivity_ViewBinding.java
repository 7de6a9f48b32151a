/*
 * Connects VideoCallActivity's top-bar field to the view with id call_top_view, failing if that
 * view is missing or has another type. unbind() later nulls the field and the stored target.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.videocall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class VideoCallActivity_ViewBinding implements Unbinder {
  private VideoCallActivity target;

  @UiThread
  public VideoCallActivity_ViewBinding(VideoCallActivity target) {
    // The window's decor view serves as the root for looking up views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCallActivity_ViewBinding(VideoCallActivity target, View source) {
    this.target = target;

    target.mCallTopView = Utils.findRequiredViewAsType(source, R.id.call_top_view, "field 'mCallTopView'", ImmersionTopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCallActivity target = this.target;
    // A second unbind() throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCallTopView = null;
  }
}
