/*
 * Looks up the location screen's header and three text views and assigns them to the activity's
 * fields. unbind nulls those fields once, and a second call throws. No click listeners are
 * attached, so no views are kept here for cleanup.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class ParentRemoteLocationActivity_ViewBinding implements Unbinder {
  private ParentRemoteLocationActivity target;

  @UiThread
  public ParentRemoteLocationActivity_ViewBinding(ParentRemoteLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentRemoteLocationActivity_ViewBinding(ParentRemoteLocationActivity target,
      View source) {
    this.target = target;

    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", TextView.class);
    // The field MapView is filled from the bmap_View id and is cast to TextView. The layout must
    // therefore hold a TextView under that id, or the lookup throws.
    target.MapView = Utils.findRequiredViewAsType(source, R.id.bmap_View, "field 'MapView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentRemoteLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.timeTextView = null;
    target.addressTextView = null;
    target.MapView = null;
  }
}
