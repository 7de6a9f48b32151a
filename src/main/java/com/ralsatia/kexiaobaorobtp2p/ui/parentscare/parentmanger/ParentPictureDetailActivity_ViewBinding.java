/*
 * ButterKnife binder for the picture detail screen. It finds the title bar inside the activity's
 * view tree and stores it in the activity's field. unbind clears that field and detaches the
 * binder.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class ParentPictureDetailActivity_ViewBinding implements Unbinder {
  private ParentPictureDetailActivity target;

  @UiThread
  public ParentPictureDetailActivity_ViewBinding(ParentPictureDetailActivity target) {
    // With no source view given, the window's decor view is searched for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentPictureDetailActivity_ViewBinding(ParentPictureDetailActivity target, View source) {
    this.target = target;

    // This lookup throws if the layout has no top_view of this type.
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentPictureDetailActivity target = this.target;
    // A second unbind call fails here because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
  }
}
