package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

/**
 * This class binds the fields of ParentRemoteScreenshotActivity. Each required lookup throws if its id is
 * missing from the layout or the view has a different type.
 */
public class ParentRemoteScreenshotActivity_ViewBinding implements Unbinder {
  private ParentRemoteScreenshotActivity target;

  @UiThread
  public ParentRemoteScreenshotActivity_ViewBinding(ParentRemoteScreenshotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentRemoteScreenshotActivity_ViewBinding(ParentRemoteScreenshotActivity target, View source) {
    this.target = target;

    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentRemoteScreenshotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.recyclerView = null;
  }
}
