/*
 * Connects MoreFragmentActivity to its layout. The constructor looks up four views into the
 * fragment's fields, gives twelve more views a debouncing click listener that forwards to
 * buttonClick, and keeps those twelve views in fields. unbind reverses this once: it clears the
 * fragment's fields, detaches every listener and drops every held view, and a second call throws.
 * The constructor must run on the UI thread.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.CircleImageView;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class MoreFragmentActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null value marks the bindings as already
   * cleared.
   */
  private MoreFragmentActivity target;

  /**
   * Each of the twelve view fields holds one clickable view, so that unbind can remove the
   * listener set on it.
   */
  private View view2131296817;

  private View view2131296368;

  private View view2131296761;

  private View view2131296824;

  private View view2131297567;

  private View view2131296842;

  private View view2131297345;

  private View view2131297031;

  private View view2131297599;

  private View view2131296645;

  private View view2131296638;

  private View view2131296566;

  @UiThread
  public MoreFragmentActivity_ViewBinding(final MoreFragmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout change breaks binding here rather than later.
    target.meHeadImg = Utils.findRequiredViewAsType(source, R.id.me_head_img, "field 'meHeadImg'", CircleImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.aboutMeTop = Utils.findRequiredViewAsType(source, R.id.about_me_top, "field 'aboutMeTop'", ImmersionTopView.class);
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redPoint'", ImageView.class);
    // The same local is reused for each clickable view; the description string names buttonClick
    // for the error message if the view is missing.
    view = Utils.findRequiredView(source, R.id.head_rl, "method 'buttonClick'");
    view2131296817 = view;
    // DebouncingOnClickListener drops clicks that come too soon after one already handled, so a
    // double tap opens one screen. doClick passes the tapped view on so that buttonClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baby_rl, "method 'buttonClick'");
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.family_rl, "method 'buttonClick'");
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_rl, "method 'buttonClick'");
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_rl, "method 'buttonClick'");
    view2131297567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_faq_tv, "method 'buttonClick'");
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_center_rl, "method 'buttonClick'");
    view2131297345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invit_rl, "method 'buttonClick'");
    view2131297031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_control_tv, "method 'buttonClick'");
    view2131297599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_wifi_connect_rl, "method 'buttonClick'");
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_application_management_rl, "method 'buttonClick'");
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    // control_rl is the twelfth id of the @OnClick list, and every id in that list has a matching
    // block here.
    view = Utils.findRequiredView(source, R.id.control_rl, "method 'buttonClick'");
    view2131296566 = view;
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
    MoreFragmentActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second call fail here,
    // instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the four bound fields stops the fragment from holding views past onDestroyView.
    target.meHeadImg = null;
    target.name_tv = null;
    target.aboutMeTop = null;
    target.redPoint = null;

    // Each listener captures target, so removing it and dropping the view reference breaks the
    // link from the views back to the fragment.
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131297567.setOnClickListener(null);
    view2131297567 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131297345.setOnClickListener(null);
    view2131297345 = null;
    view2131297031.setOnClickListener(null);
    view2131297031 = null;
    view2131297599.setOnClickListener(null);
    view2131297599 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
  }
}
