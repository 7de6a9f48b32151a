/*
 * ButterKnife binder for the password change screen. It stores the title bar and the three
 * password fields in the activity and sends clicks on the submit button to buttonClick. unbind
 * clears those fields and removes the button's listener.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class ParentPwdUpdateActivity_ViewBinding implements Unbinder {
  private ParentPwdUpdateActivity target;

  private View regBtnView;

  @UiThread
  public ParentPwdUpdateActivity_ViewBinding(ParentPwdUpdateActivity target) {
    // Searches the activity's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentPwdUpdateActivity_ViewBinding(final ParentPwdUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
    // Each of these lookups throws if the layout has no view with that id and type, so all three
    // fields must exist in the layout.
    target.old_pw = Utils.findRequiredViewAsType(source, R.id.old_pw_et, "field 'old_pw'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password'", EditText.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm_et, "field 'confirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reg_btn, "method 'buttonClick'");
    regBtnView = view;
    // The debouncing listener filters rapid repeat taps on the submit button before calling
    // buttonClick.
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
    ParentPwdUpdateActivity target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.old_pw = null;
    target.password = null;
    target.confirm = null;

    // The submit button's listener is detached so later taps cannot call into the destroyed
    // activity.
    regBtnView.setOnClickListener(null);
    regBtnView = null;
  }
}
