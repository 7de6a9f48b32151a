/*
 * Fills BookInfoActivity's view fields from a root view and routes clicks on three views to its
 * buttonClick method, then reverses all of it in unbind. The two-argument constructor looks up
 * each view by id under source. It throws if a view is missing or of the wrong type. It keeps the
 * three clickable views so that unbind can detach their listeners later. unbind clears every field
 * and listener and may run only once per binding.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.bookinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class BookInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and a null here marks the binding as already
   * cleared.
   */
  private BookInfoActivity target;

  /**
   * Held only so unbind can remove the listener set on the play view.
   */
  private View view2131296417;

  private View view2131296411;

  private View view2131296412;

  @UiThread
  public BookInfoActivity_ViewBinding(BookInfoActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookInfoActivity_ViewBinding(final BookInfoActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the view is absent or is not an
    // ImmersionTopView.
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
    target.mPageView = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'mPageView'", ViewPager.class);
    target.mBookPicLeft = Utils.findRequiredViewAsType(source, R.id.book_img_left, "field 'mBookPicLeft'", ImageView.class);
    target.mBookPicRight = Utils.findRequiredViewAsType(source, R.id.book_img_right, "field 'mBookPicRight'", ImageView.class);
    // Lookup and cast are split here because the same View both fills mBookPlay and takes the
    // click listener.
    view = Utils.findRequiredView(source, R.id.book_play, "field 'mBookPlay' and method 'buttonClick'");
    target.mBookPlay = Utils.castView(view, R.id.book_play, "field 'mBookPlay'", ImageView.class);
    view2131296417 = view;
    // All three listeners call the same buttonClick, which has to tell the views apart by the
    // clicked argument; the debouncing listener suppresses a click that follows too quickly on
    // another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonClick(clicked);
      }
    });
    target.mSoundName = Utils.findRequiredViewAsType(source, R.id.book_speak_name, "field 'mSoundName'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_img, "field 'mProgressBar'", ProgressBar.class);
    target.mEditorText = Utils.findRequiredViewAsType(source, R.id.book_picture_show_editor, "field 'mEditorText'", TextView.class);
    target.mCurrentPage = Utils.findRequiredViewAsType(source, R.id.bookpicture_page, "field 'mCurrentPage'", TextView.class);
    target.mShowBottom = Utils.findRequiredViewAsType(source, R.id.book_picture_show_bottom_layout, "field 'mShowBottom'", RelativeLayout.class);
    target.mShowToast = Utils.findRequiredViewAsType(source, R.id.toast_layout, "field 'mShowToast'", RelativeLayout.class);
    // The record layout is bound for its click only and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.book_picture_record_layout, "method 'buttonClick'");
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_picture_select_sound_layout, "method 'buttonClick'");
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.mPageView = null;
    target.mBookPicLeft = null;
    target.mBookPicRight = null;
    target.mBookPlay = null;
    target.mSoundName = null;
    target.mProgressBar = null;
    target.mEditorText = null;
    target.mCurrentPage = null;
    target.mShowBottom = null;
    target.mShowToast = null;

    // Removing the listeners keeps these views from calling buttonClick on the activity after
    // unbind.
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}
