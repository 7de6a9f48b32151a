/*
 * Changes the parent-care password that SpUtil keeps under "parent_pwd_set". On the submit click,
 * buttonClick reads the old, new and confirm fields and checks them in a fixed order. It stops at
 * the first failure with a matching toast. Only when every check passes does it save the new
 * value, close the screen and show a success toast. Page views are reported to Umeng in onResume
 * and onPause.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.SpUtil;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 父母看护 -密码修改
 */

public class ParentPwdUpdateActivity extends AppCompatActivity {
  private static final int REFRESH_VIEW = 3;
  @BindView(R.id.top_view)
  ImmersionTopView top_view;
  @BindView(R.id.old_pw_et)
  EditText old_pw;
  @BindView(R.id.password_et)
  EditText password;
  @BindView(R.id.confirm_et)
  EditText confirm;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_parent_pwd_update);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    top_view.setBackIconEnable(this);
    top_view.setTitle(getResources().getString(R.string.parent_app_set_pwd_update_text));
  }

  @Override
  public void onResume() {
    super.onResume();
    //用于统计单个Activity界面
    MobclickAgent.onPageStart(getClass().getSimpleName());
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(getClass().getSimpleName());
    //与onResume()相对，表示从此界面切换到其它界面
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    finish();
    super.onBackPressed();
  }


  /**
   * Checks run in this order: old password present, old password four characters long and equal to
   * the stored one, new password present, new password four characters long, then confirmation
   * equal to the new password.
   */
  @OnClick({R.id.reg_btn})
  public void buttonClick(View view) {
    String oldPwd;
    String newPwd;
    String confirmPwd;
    switch (view.getId()) {
      case R.id.reg_btn: {
        oldPwd = old_pw.getText().toString();
        newPwd = password.getText().toString();
        confirmPwd = confirm.getText().toString();
        if (!oldPwd.isEmpty()) {
          // When no password has been saved yet, the fallback value written in this line is used
          // as the current password.
          String parentOldPwd = SpUtil.readString("parent_pwd_set", "8888");
          // Both the length and the exact match are required, so a correct value of any other
          // length is still rejected with the old-password error.
          if (oldPwd.length() == 4 && oldPwd.equals(parentOldPwd)) {
            if (!newPwd.isEmpty()) {
              // Only the character count is checked here, so any four characters pass this step.
              if (newPwd.length() == 4){
                // For example, new "5678" with confirm "5679" fails here with the mismatch toast,
                // and nothing is saved.
                if (confirmPwd != null && confirmPwd.equals(newPwd)) {
                  // The save happens before finish. For example, stored "1234", old "1234", new
                  // "5678" and confirm "5678" leave "5678" stored.
                  SpUtil.writeString("parent_pwd_set", newPwd);
                  finish();
                  ToastUtils.showToastInThread(this,getString(R.string.parent_app_new_pwd_success_text));
                } else {
                  ToastUtils.showToastInThread(this,getString(R.string.reg_password_different));
                }
              } else {
                ToastUtils.showToastInThread(this,getString(R.string.parent_app_new_pwd_error_text));
              }
            } else {
              ToastUtils.showToastInThread(this,getString(R.string.pc_new_password));
            }
          } else {
            ToastUtils.showToastInThread(this,getString(R.string.parent_app_old_pwd_error_text));
          }
        } else {
          ToastUtils.showToastInThread(this,getString(R.string.pc_old_password));
        }
        break;
      }
    }
  }

  public Handler mHandler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {

      }
    }
  };
}
