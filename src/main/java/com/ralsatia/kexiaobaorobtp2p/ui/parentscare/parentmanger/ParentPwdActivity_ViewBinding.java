/*
 * ButterKnife binder for the password switch screen. It stores the title bar and the switch image
 * in the activity's fields. It also attaches click listeners that send clicks on the switch image
 * and the change button to the activity's buttonClick. unbind clears the fields and removes both
 * listeners.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class ParentPwdActivity_ViewBinding implements Unbinder {
  private ParentPwdActivity target;

  private View pwdOffImgView;
  private View pwdUpdateView;

  @UiThread
  public ParentPwdActivity_ViewBinding(ParentPwdActivity target) {
    // The activity's decor view serves as the root that is searched for all bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentPwdActivity_ViewBinding(final ParentPwdActivity target, View source) {
    this.target = target;

    View view;
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
    // This one view is both stored in the pwd_switch field and given a click listener. It is kept
    // in pwdOffImgView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.pwd_off_img, "field 'pwd_switch' and method 'buttonClick'");
    target.pwd_switch = Utils.castView(view, R.id.pwd_off_img, "field 'pwd_switch'", ImageView.class);
    pwdOffImgView = view;
    // The debouncing listener filters rapid repeat clicks before passing each click to
    // buttonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    // The change button is not stored in the activity and is bound only for its click, so only
    // this binder keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.pwd_update, "method 'buttonClick'");
    pwdUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentPwdActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.pwd_switch = null;

    // Listeners are removed so the views no longer call back into the finished activity.
    pwdOffImgView.setOnClickListener(null);
    pwdOffImgView = null;
    pwdUpdateView.setOnClickListener(null);
    pwdUpdateView = null;
  }
}
