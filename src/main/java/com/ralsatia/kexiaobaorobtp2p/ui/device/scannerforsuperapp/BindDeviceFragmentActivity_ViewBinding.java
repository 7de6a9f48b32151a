/*
 * Fills the activity's annotated view fields from its window's decor view and wires the bind
 * button to clickBindDevice through a debouncing listener. The one-argument constructor supplies
 * the decor view to the two-argument one, which does all lookups and fails if a view is missing.
 * unbind clears every field and the click listener, and can run only once.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.device.scannerforsuperapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class BindDeviceFragmentActivity_ViewBinding implements Unbinder {
  private BindDeviceFragmentActivity target;

  /**
   * Keeps the bind button so unbind can remove the click listener it set.
   */
  private View view2131296468;

  @UiThread
  public BindDeviceFragmentActivity_ViewBinding(BindDeviceFragmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindDeviceFragmentActivity_ViewBinding(final BindDeviceFragmentActivity target,
      View source) {
    this.target = target;

    View view;
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
    target.mDevicename = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'mDevicename'", TextView.class);
    target.mBabyName = Utils.findRequiredViewAsType(source, R.id.baby_name_tv, "field 'mBabyName'", TextView.class);
    target.mBabyBitthday = Utils.findRequiredViewAsType(source, R.id.baby_birthday_tv, "field 'mBabyBitthday'", TextView.class);
    target.mAdminPhone = Utils.findRequiredViewAsType(source, R.id.admin_phone_tv, "field 'mAdminPhone'", TextView.class);
    // Looked up once as a plain View and then cast, because the same view serves both the field
    // and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_bind_device_button, "field 'mBtnBindDevice' and method 'clickBindDevice'");
    target.mBtnBindDevice = Utils.castView(view, R.id.btn_bind_device_button, "field 'mBtnBindDevice'", Button.class);
    view2131296468 = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks starts the relation
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindDevice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDeviceFragmentActivity target = this.target;
    // The target is nulled next, so a second unbind call throws here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.mDevicename = null;
    target.mBabyName = null;
    target.mBabyBitthday = null;
    target.mAdminPhone = null;
    target.mBtnBindDevice = null;

    view2131296468.setOnClickListener(null);
    view2131296468 = null;
  }
}
