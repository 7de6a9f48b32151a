package com.ralsatia.kexiaobaorobtp2p.ui.more.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.publiclib.pub_customview.CircleImageView;
import com.prirara.publiclib.pub_customview.ClearEditText;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.ralsatia.kexiaobaorobtp2p.R;

/**
 * The binding Butterknife's processor writes for PersonalCenterActivity's @BindView fields and its
 * @OnClick method (head, nickname, name, password rows and the logout button).
 */
public class PersonalCenterActivity_ViewBinding implements Unbinder {
  private PersonalCenterActivity target;
  private View view_head_rl;
  private View view_nick_rl;
  private View view_name_rl;
  private View view_reset_pass_rl;
  private View view_logout_btn;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", ImmersionTopView.class);
    target.pcEditRl = Utils.findRequiredViewAsType(source, R.id.pc_edit_rl, "field 'pcEditRl'", RelativeLayout.class);
    target.pcInfoLl = Utils.findRequiredViewAsType(source, R.id.pc_info_ll, "field 'pcInfoLl'", LinearLayout.class);
    target.head_iv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'head_iv'", CircleImageView.class);
    target.nickTv = Utils.findRequiredViewAsType(source, R.id.nick_tv, "field 'nickTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", ClearEditText.class);
    target.phoneNumTv = Utils.findRequiredViewAsType(source, R.id.phone_num_tv, "field 'phoneNumTv'", TextView.class);
    target.phoneRl = Utils.findRequiredViewAsType(source, R.id.phone_rl, "field 'phoneRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.head_rl, "method 'onClick'");
    view_head_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_rl, "method 'onClick'");
    view_nick_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_rl, "method 'onClick'");
    view_name_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_pass_rl, "method 'onClick'");
    view_reset_pass_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_btn, "field 'logoutBtn' and method 'onClick'");
    target.logoutBtn = Utils.castView(view, R.id.logout_btn, "field 'logoutBtn'", Button.class);
    view_logout_btn = view;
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
    PersonalCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.pcEditRl = null;
    target.pcInfoLl = null;
    target.logoutBtn = null;
    target.head_iv = null;
    target.nickTv = null;
    target.nameTv = null;
    target.contentEt = null;
    target.phoneNumTv = null;
    target.phoneRl = null;

    view_head_rl.setOnClickListener(null);
    view_head_rl = null;
    view_nick_rl.setOnClickListener(null);
    view_nick_rl = null;
    view_name_rl.setOnClickListener(null);
    view_name_rl = null;
    view_reset_pass_rl.setOnClickListener(null);
    view_reset_pass_rl = null;
    view_logout_btn.setOnClickListener(null);
    view_logout_btn = null;
  }
}
