/*
 * Binds the top_view field of IMBaiduMapActivity to its layout view. The one-argument constructor
 * looks the view up in the window's decor view, and unbind clears the field and the stored target.
 */
package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class IMBaiduMapActivity_ViewBinding implements Unbinder {
  private IMBaiduMapActivity target;

  @UiThread
  public IMBaiduMapActivity_ViewBinding(IMBaiduMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMBaiduMapActivity_ViewBinding(IMBaiduMapActivity target, View source) {
    this.target = target;

    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMBaiduMapActivity target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
  }
}
