/*
 * ButterKnife binding for GalleryFragment. It fills the top bar, the empty-state image and the
 * list fields from the root view, and findRequiredViewAsType throws if any of them is absent.
 * unbind clears the fields and works only once.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class GalleryFragment_ViewBinding implements Unbinder {
  private GalleryFragment target;

  @UiThread
  public GalleryFragment_ViewBinding(GalleryFragment target, View source) {
    this.target = target;

    target.immersionTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'immersionTopView'", ImmersionTopView.class);
    target.empty_img = Utils.findRequiredViewAsType(source, R.id.gallery_empty_img, "field 'empty_img'", ImageView.class);
    target.mMomentRecycle = Utils.findRequiredViewAsType(source, R.id.moment_recyclerView, "field 'mMomentRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryFragment target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.immersionTopView = null;
    target.empty_img = null;
    target.mMomentRecycle = null;
  }
}
