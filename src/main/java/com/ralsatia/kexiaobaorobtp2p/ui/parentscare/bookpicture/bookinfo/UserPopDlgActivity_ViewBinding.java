/*
 * Binds the user-agreement dialog activity's views to its fields and sends clicks on three of them
 * to the activity's single onClick. The constructor looks up each view by id under a root view and
 * fails with the given description if a view is absent. It keeps the clickable views in fields so
 * that unbind can later detach their listeners. Call unbind once, after construction: it clears
 * the activity's fields, drops the listeners, and throws if it is called again.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.bookinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;

public class UserPopDlgActivity_ViewBinding implements Unbinder {
  private UserPopDlgActivity target;

  private View view2131297849;

  private View view2131296486;

  private View view2131297850;

  @UiThread
  public UserPopDlgActivity_ViewBinding(UserPopDlgActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPopDlgActivity_ViewBinding(final UserPopDlgActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is not found; this view fills
    // a field and also receives clicks.
    view = Utils.findRequiredView(source, R.id.user_agree_chox, "field 'mTitle' and method 'onClick'");
    target.mTitle = Utils.castView(view, R.id.user_agree_chox, "field 'mTitle'", ImageView.class);
    view2131297849 = view;
    // The debouncing listener suppresses rapid repeated clicks before it forwards to the
    // activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mContent = Utils.findRequiredViewAsType(source, R.id.dialog_content_tv, "field 'mContent'", TextView.class);
    target.mContent1 = Utils.findRequiredViewAsType(source, R.id.dialog_content_tv1, "field 'mContent1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_yes, "field 'mBtnConfirm'", TextView.class);
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The exit view is bound only for clicks, so no activity field receives it, but it is still
    // stored so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.user_agree_exit, "method 'onClick'");
    view2131297850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPopDlgActivity target = this.target;
    // Clearing target first makes a second unbind fail loudly rather than null out fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.mContent1 = null;
    target.mBtnConfirm = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener objects.
    view2131297849.setOnClickListener(null);
    view2131297849 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131297850.setOnClickListener(null);
    view2131297850 = null;
  }
}
