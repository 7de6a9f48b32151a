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
 * This class binds the fields of ParentRemoteCaptureActivity. Each required lookup throws if its id is
 * missing from the layout or the view has a different type.
 */
public class ParentRemoteCaptureActivity_ViewBinding implements Unbinder {
  private ParentRemoteCaptureActivity target;

  @UiThread
  public ParentRemoteCaptureActivity_ViewBinding(ParentRemoteCaptureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentRemoteCaptureActivity_ViewBinding(ParentRemoteCaptureActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentRemoteCaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.top_view = null;
  }
}
