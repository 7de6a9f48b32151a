/*
 * Fills StudyTimeActivity's title bar and recycler view fields from a layout and clears them on
 * unbind. ButterKnife.bind finds this class by its name.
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

public class StudyTimeActivity_ViewBinding implements Unbinder {
  private StudyTimeActivity target;

  @UiThread
  public StudyTimeActivity_ViewBinding(StudyTimeActivity target) {
    // With no view given, the views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyTimeActivity_ViewBinding(StudyTimeActivity target, View source) {
    this.target = target;

    // A missing view fails the lookup, and the quoted field name appears in the error.
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyTimeActivity target = this.target;
    // Unbinding twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.mRecycleView = null;
  }
}
