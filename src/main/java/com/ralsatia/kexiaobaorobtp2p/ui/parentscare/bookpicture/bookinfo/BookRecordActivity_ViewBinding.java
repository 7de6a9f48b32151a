/*
 * Fills BookRecordActivity's view fields from a root view, including the record bar, the record
 * icon and the listen and time labels. Clicks on the re_recode_text view, the record icon and the
 * recode_next_text view all go to buttonClick. Each required lookup throws if the view is missing
 * or of the wrong type, so the layout must contain every id used here. The three clickable views
 * are kept in fields so unbind can detach their listeners; unbind works once and throws on a
 * second call.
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

public class BookRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null then makes a second unbind throw.
   */
  private BookRecordActivity target;

  /**
   * Kept only so unbind can clear the listener on mReRcord's view.
   */
  private View view2131297404;

  private View view2131296409;

  private View view2131297410;

  @UiThread
  public BookRecordActivity_ViewBinding(BookRecordActivity target) {
    // Uses the decor view as the root, which holds these views only after the activity's layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookRecordActivity_ViewBinding(final BookRecordActivity target, View source) {
    this.target = target;

    View view;
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
    target.mPageView = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'mPageView'", ViewPager.class);
    // mRelyView and mRecordBar are bound as RelativeLayout, so the layout must declare those ids
    // with that type.
    target.mRelyView = Utils.findRequiredViewAsType(source, R.id.book_picture_show_layout, "field 'mRelyView'", RelativeLayout.class);
    target.mBookPicLeft = Utils.findRequiredViewAsType(source, R.id.book_img_left, "field 'mBookPicLeft'", ImageView.class);
    target.mBookPicRight = Utils.findRequiredViewAsType(source, R.id.book_img_right, "field 'mBookPicRight'", ImageView.class);
    target.mEditorText = Utils.findRequiredViewAsType(source, R.id.book_picture_show_editor, "field 'mEditorText'", TextView.class);
    target.mCurrentPage = Utils.findRequiredViewAsType(source, R.id.bookpicture_page, "field 'mCurrentPage'", TextView.class);
    target.mRecordBar = Utils.findRequiredViewAsType(source, R.id.book_picture_info_record_bar_layout, "field 'mRecordBar'", RelativeLayout.class);
    // One lookup both fills mReRcord and receives the listener, so the cast follows the lookup
    // rather than replacing it.
    view = Utils.findRequiredView(source, R.id.re_recode_text, "field 'mReRcord' and method 'buttonClick'");
    target.mReRcord = Utils.castView(view, R.id.re_recode_text, "field 'mReRcord'", TextView.class);
    view2131297404 = view;
    // Clicks are debounced and all go to the same buttonClick, which gets the clicked view to tell
    // the three apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_picture_info_record_icon, "field 'mRecordIcon' and method 'buttonClick'");
    target.mRecordIcon = Utils.castView(view, R.id.book_picture_info_record_icon, "field 'mRecordIcon'", ImageView.class);
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.recode_next_text, "field 'mRcordNext' and method 'buttonClick'");
    target.mRcordNext = Utils.castView(view, R.id.recode_next_text, "field 'mRcordNext'", TextView.class);
    view2131297410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonClick(clicked);
      }
    });
    // These views are plain fields with no listener, so unbind only sets them to null.
    target.mListenText = Utils.findRequiredViewAsType(source, R.id.try_listen_text, "field 'mListenText'", TextView.class);
    target.mStartTimeText = Utils.findRequiredViewAsType(source, R.id.book_record_start_time, "field 'mStartTimeText'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_img, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRecordActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.mPageView = null;
    target.mRelyView = null;
    target.mBookPicLeft = null;
    target.mBookPicRight = null;
    target.mEditorText = null;
    target.mCurrentPage = null;
    target.mRecordBar = null;
    target.mReRcord = null;
    target.mRecordIcon = null;
    target.mRcordNext = null;
    target.mListenText = null;
    target.mStartTimeText = null;
    target.mProgressBar = null;

    // The listeners are detached so these views no longer call into the cleared activity.
    view2131297404.setOnClickListener(null);
    view2131297404 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131297410.setOnClickListener(null);
    view2131297410 = null;
  }
}
