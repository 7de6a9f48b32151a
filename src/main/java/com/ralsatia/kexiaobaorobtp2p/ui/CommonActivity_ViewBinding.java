/*
 * Binds CommonActivity's top bar field, which is named ImmersionTopView like its type, and its
 * content_fl container, and sets both to null on unbind. The one-argument form looks the views up
 * in the window's decor view, which holds the content layout once setContentView has run.
 */
package com.ralsatia.kexiaobaorobtp2p.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class CommonActivity_ViewBinding implements Unbinder {
  private CommonActivity target;

  @UiThread
  public CommonActivity_ViewBinding(CommonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonActivity_ViewBinding(CommonActivity target, View source) {
    this.target = target;

    target.ImmersionTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'ImmersionTopView'", ImmersionTopView.class);
    target.mContentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'mContentFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonActivity target = this.target;
    // Unbinding twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImmersionTopView = null;
    target.mContentFl = null;
  }
}
