/*
 * Wires the activity's seven view fields to layout views and clears them again, following
 * ButterKnife's Unbinder contract. The one-argument constructor searches the window's decor view,
 * while the two-argument form searches any root it is given. Each field is filled through
 * findRequiredViewAsType, and the field name is passed along for the error message.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.CommonDefaultView;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class BookHistoryActivity_ViewBinding implements Unbinder {
  private BookHistoryActivity target;

  @UiThread
  public BookHistoryActivity_ViewBinding(BookHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookHistoryActivity_ViewBinding(BookHistoryActivity target, View source) {
    this.target = target;

    // Throws if the id is absent under source or the view has a different class, so a layout
    // without any of these ids fails at bind time.
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.bookpicture_recyclerView, "field 'mRecycleView'", RecyclerView.class);
    target.mDefaultView = Utils.findRequiredViewAsType(source, R.id.default_view, "field 'mDefaultView'", CommonDefaultView.class);
    target.mBookNum = Utils.findRequiredViewAsType(source, R.id.read_book_num_text, "field 'mBookNum'", TextView.class);
    target.mBookCount = Utils.findRequiredViewAsType(source, R.id.read_book_count, "field 'mBookCount'", TextView.class);
    target.mTimeLength = Utils.findRequiredViewAsType(source, R.id.read_book_time_long, "field 'mTimeLength'", TextView.class);
    target.mTimem = Utils.findRequiredViewAsType(source, R.id.read_book_time_long_m, "field 'mTimem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookHistoryActivity target = this.target;
    // The stored target is cleared before the fields, so a repeated unbind throws. After unbind
    // the activity must not touch these views, since each field becomes null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.mRecycleView = null;
    target.mDefaultView = null;
    target.mBookNum = null;
    target.mBookCount = null;
    target.mTimeLength = null;
    target.mTimem = null;
  }
}
