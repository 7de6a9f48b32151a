/*
 * Binds PopDlgActivity's title, content and two button fields, and routes clicks on both buttons
 * to its onClick(View). Each button is looked up once, cast to TextView and kept in its own field,
 * so unbind can remove its listener later. unbind nulls the four view fields, clears both
 * listeners and drops the stored views. A second call throws.
 */
package com.ralsatia.kexiaobaorobtp2p.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;

public class PopDlgActivity_ViewBinding implements Unbinder {
  private PopDlgActivity target;

  private View view2131296470;

  private View view2131296486;

  @UiThread
  public PopDlgActivity_ViewBinding(PopDlgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopDlgActivity_ViewBinding(final PopDlgActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.dialog_content_tv, "field 'mContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.btn_cancle, "field 'mCancel'", TextView.class);
    view2131296470 = view;
    // DebouncingOnClickListener drops taps that come before the main thread resets its shared
    // enabled flag, so a quick double tap does not answer twice; doClick passes the view on, and
    // onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_yes, "field 'mBtnConfirm'", TextView.class);
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopDlgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.mCancel = null;
    target.mBtnConfirm = null;

    // Removing the listeners stops later clicks from reaching onClick on an activity whose view
    // fields are already null.
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
  }
}
