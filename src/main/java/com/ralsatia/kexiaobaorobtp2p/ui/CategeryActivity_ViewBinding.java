/*
 * Connects CategeryActivity's top bar and list fields to the views with ids top_view and
 * categery_rc, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view. findRequiredViewAsType fails if a view is missing or has another type.
 */
package com.ralsatia.kexiaobaorobtp2p.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class CategeryActivity_ViewBinding implements Unbinder {
  private CategeryActivity target;

  @UiThread
  public CategeryActivity_ViewBinding(CategeryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategeryActivity_ViewBinding(CategeryActivity target, View source) {
    this.target = target;

    target.mImmersionTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mImmersionTopView'", ImmersionTopView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.categery_rc, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategeryActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImmersionTopView = null;
    target.mRecyclerView = null;
  }
}
