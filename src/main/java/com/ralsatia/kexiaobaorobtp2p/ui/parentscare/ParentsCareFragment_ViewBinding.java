/*
 * Binds and releases ParentsCareFragment's web view for ButterKnife. The constructor looks up
 * R.id.web_view in the given root and assigns it to mWebView, and unbind sets that field to null
 * again.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.customview.CustomWebView;

public class ParentsCareFragment_ViewBinding implements Unbinder {
  private ParentsCareFragment target;

  @UiThread
  public ParentsCareFragment_ViewBinding(ParentsCareFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", CustomWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentsCareFragment target = this.target;
    // Calling unbind a second time throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
