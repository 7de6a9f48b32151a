/*
 * Connects `AppManageActivity`'s two view fields to their views in the layout, and disconnects
 * them again on `unbind`.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.applicationmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class AppManageActivity_ViewBinding implements Unbinder {
  private AppManageActivity target;

  @UiThread
  public AppManageActivity_ViewBinding(AppManageActivity target) {
    // Looks views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppManageActivity_ViewBinding(AppManageActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails if the id is missing from the layout or the view is not of
    // the given type; the quoted text names the field in that error.
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppManageActivity target = this.target;
    // A second `unbind` throws, because the first one cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.mRecycleView = null;
  }
}
