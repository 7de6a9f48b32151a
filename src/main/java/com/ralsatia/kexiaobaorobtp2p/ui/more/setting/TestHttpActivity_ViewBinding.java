/*
 * Binds TestHttpActivity's five view fields to ids in its layout through ButterKnife, and unbind
 * clears them so the activity no longer refers to its views. No click listeners are attached.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class TestHttpActivity_ViewBinding implements Unbinder {
  private TestHttpActivity target;

  @UiThread
  public TestHttpActivity_ViewBinding(TestHttpActivity target) {
    // Views are looked up in the window's decor view, which requires the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestHttpActivity_ViewBinding(TestHttpActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all five ids.
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
    target.property_tv = Utils.findRequiredViewAsType(source, R.id.property_tv, "field 'property_tv'", TextView.class);
    target.code_iv = Utils.findRequiredViewAsType(source, R.id.code_iv, "field 'code_iv'", ImageView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    target.llUs = Utils.findRequiredViewAsType(source, R.id.ll_us, "field 'llUs'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestHttpActivity target = this.target;
    // Calling unbind a second time throws, since the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.property_tv = null;
    target.code_iv = null;
    target.versionTv = null;
    target.llUs = null;
  }
}
