/*
 * Binds PhotoSelectorFragment's two annotated views. The constructor looks up the count text and
 * the grid in the source view and assigns them, each lookup requiring its view to exist. unbind
 * clears both fields.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.gallery.photoeditor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;

public class PhotoSelectorFragment_ViewBinding implements Unbinder {
  private PhotoSelectorFragment target;

  @UiThread
  public PhotoSelectorFragment_ViewBinding(PhotoSelectorFragment target, View source) {
    this.target = target;

    target.mNumTv = Utils.findRequiredViewAsType(source, R.id.photo_select_num_tv, "field 'mNumTv'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.photo_select_recycle_view, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoSelectorFragment target = this.target;
    // The target is cleared on the first unbind, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumTv = null;
    target.mRecycleView = null;
  }
}
