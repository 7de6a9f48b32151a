/*
 * ButterKnife binding for GalleryFragmentEx. The constructor looks up the top bar, the refresh
 * layout and the list in the given root view and assigns them to the fragment's fields, and
 * findRequiredViewAsType throws if any of them is missing. unbind sets those fields back to null.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class GalleryFragmentEx_ViewBinding implements Unbinder {
  /**
   * This field becomes null after unbind, which marks the binding as cleared.
   */
  private GalleryFragmentEx target;

  @UiThread
  public GalleryFragmentEx_ViewBinding(GalleryFragmentEx target, View source) {
    this.target = target;

    target.immersionTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'immersionTopView'", ImmersionTopView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mMomentRecycle = Utils.findRequiredViewAsType(source, R.id.moment_recyclerView, "field 'mMomentRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryFragmentEx target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.immersionTopView = null;
    target.mRefreshLayout = null;
    target.mMomentRecycle = null;
  }
}
