/*
 * Finds top_view and mRecycleView in MusicTimeActivity's layout and sets them on the activity,
 * throwing if either id is missing or has the wrong type. unbind nulls both fields and can run
 * only once.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class MusicTimeActivity_ViewBinding implements Unbinder {
  private MusicTimeActivity target;

  @UiThread
  public MusicTimeActivity_ViewBinding(MusicTimeActivity target) {
    // Searches the window's decor view, so this works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicTimeActivity_ViewBinding(MusicTimeActivity target, View source) {
    this.target = target;

    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicTimeActivity target = this.target;
    // Calling unbind a second time throws before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.mRecycleView = null;
  }
}
