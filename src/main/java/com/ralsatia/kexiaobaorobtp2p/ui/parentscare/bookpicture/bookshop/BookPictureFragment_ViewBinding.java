/*
 * Assigns BookPictureFragment's recycler view and default view from the inflated layout, and
 * clears them again on unbind. A missing id fails during construction, and a second unbind throws.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.bookshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.CommonDefaultView;

public class BookPictureFragment_ViewBinding implements Unbinder {
  private BookPictureFragment target;

  @UiThread
  public BookPictureFragment_ViewBinding(BookPictureFragment target, View source) {
    this.target = target;

    // Fails with the field description if the id is missing or the view has another type.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.bookpicture_recyclerView, "field 'mRecycleView'", RecyclerView.class);
    target.mDefaultView = Utils.findRequiredViewAsType(source, R.id.default_view, "field 'mDefaultView'", CommonDefaultView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookPictureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw instead of running twice.
    this.target = null;

    target.mRecycleView = null;
    target.mDefaultView = null;
  }
}
