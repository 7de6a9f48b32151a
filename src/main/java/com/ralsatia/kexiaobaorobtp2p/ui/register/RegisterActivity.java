/*
 * One screen serves three flows, chosen by the intent's Action extra: register, forgotten password
 * and change password, each hiding or relabeling fields in initView. Button clicks go to
 * RegisterPresenter, which answers through the RegisterView callbacks. getVerifyCode starts the
 * resend timer and asks for a code, showLoading and hideLoading drive a shared dialog, and
 * navigateToLogin returns RESULT_CODE to the caller. In register mode the hint text's links are
 * rewritten so that both open PrivacyPolicyActivity. A touch outside the focused field may close
 * the keyboard.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.contants.APIUtils;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.DevilUtil;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.MyCountDownTimer;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class RegisterActivity extends MvpAppCompatActivity implements RegisterView{
    @InjectPresenter
    RegisterPresenter registerPresenter;
    /**
     * Stays 0 when Action matches none of the three values; regClick passes it to verifyInfo
     * unchanged.
     */
    private byte viewState;//defalt==0; register==1; reg_forget==2;change_password==3
    @BindView(R.id.top_view)
    ImmersionTopView top_view;

    @BindView(R.id.btn_get_captcha)
    Button btn_get_captcha;

    @BindView(R.id.reg_btn)
    Button reg_btn;

    @BindView(R.id.phone_et)
    EditText phone_et;
    @BindView(R.id.edt_captcha)
    EditText edt_captcha;
    @BindView(R.id.password_et)
    EditText password_et;
    @BindView(R.id.confirm_et)
    EditText confirm_et;
    @BindView(R.id.old_pw_et)
    EditText old_pw_et;

    @BindView(R.id.reg_hint_tv)
    TextView reg_hint_tv;

    @BindView(R.id.code_rl)
    RelativeLayout code_rl;
    @BindView(R.id.phone_rl)
    RelativeLayout phone_rl;
    @BindView(R.id.old_pw_rl)
    RelativeLayout old_pw_rl;
    private LoadDialog loadDialog;
    private MyCountDownTimer myCountDownTimer;

    /**
     * 0xC8 is 200; navigateToLogin sends it back as the result code.
     */
    public static final int RESULT_CODE = 0xC8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Picks the mode from Action. change_password shows the old-password row and hides the phone,
     * code and hint rows. reg_forget hides only the hint. register keeps every row and turns the
     * hint into links.
     */
    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getStringExtra("Action").equals("register")) {
                viewState = 1;
                top_view.setTitle(getString(R.string.register_title));
                spannableClick();
            } else if (intent.getStringExtra("Action").equals("reg_forget")) {
                viewState = 2;
                top_view.setTitle(getResources().getString(R.string.reg_forget));
                reg_btn.setText(getResources().getString(R.string.dialog_confirm));
                reg_hint_tv.setVisibility(View.GONE);
            } else if (intent.getStringExtra("Action").equals("change_password")) {
                viewState = 3;
                top_view.setTitle(getResources().getString(R.string.reset_password));
                password_et.setHint(getResources().getString(R.string.pc_new_password));
                confirm_et.setHint(getResources().getString(R.string.pc_confirm_new_password));
                reg_btn.setText(getResources().getString(R.string.dialog_confirm));
                old_pw_rl.setVisibility(View.VISIBLE);
                phone_rl.setVisibility(View.GONE);
                reg_hint_tv.setVisibility(View.GONE);
                code_rl.setVisibility(View.GONE);
            }
        }

        top_view.setBackIconEnable(this);
        // Built once here and reused by getVerifyCode; it receives the code button and this
        // activity.
        myCountDownTimer = new MyCountDownTimer(120000L, 1000L, btn_get_captcha, this);
        btn_get_captcha.setBackgroundResource(R.drawable.btn_send);
        reg_btn.setBackgroundResource(R.drawable.btn_login);
    }

    // 将提示文字中的链接替换为打开隐私政策页面的点击区域
    private void spannableClick() {
        // Two anchor pairs fill the reg_hint placeholders. Their hrefs are only markers, since
        // each URLSpan they produce is replaced below.
        reg_hint_tv.setText(Html.fromHtml(getString(R.string.reg_hint,
                "<a style=\"color:black;text-decoration:none;font-weight:bold\" href='" + "username" + "'>",
                " </a>",
                "<a style=\"color:black;text-decoration:none;font-weight:bold\" href='" + "singstar" + "'> ",
                "</a>")));
        // Setting the movement method before reading the text makes the TextView hold it as a
        // Spannable, which the cast two lines down relies on.
        reg_hint_tv.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = reg_hint_tv.getText();
        int ends = text.length();
        Spannable spannable = (Spannable) reg_hint_tv.getText();
        URLSpan[] urls = spannable.getSpans(0, ends, URLSpan.class);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Drops every copied span, the URLSpans included, so each range gets only the
        // SpannableClick added in the loop.
        style.clearSpans();

        for (URLSpan url : urls) {
            SpannableClick myURLSpan = new SpannableClick();
            // Positions taken from the original text stay valid because style is a copy with the
            // same characters. For example, two links give two clickable ranges, and both open the
            // policy page.
            style.setSpan(myURLSpan, spannable.getSpanStart(url), spannable.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        reg_hint_tv.setText(style);
    }

    @OnClick(R.id.btn_get_captcha)
    void onCodeClick() {
        registerPresenter.codeIsClick(phone_et.getText().toString());
    }

    @OnClick(R.id.reg_btn)
    void regClick() {

        // In change-password mode the first text argument is the old password instead of the phone
        // number, since the phone row is hidden there. The JPush registration ID travels with the
        // request.
        registerPresenter.verifyInfo(viewState, APIUtils.toMap(this),
                viewState == 3 ? old_pw_et.getText().toString() : phone_et.getText().toString(),
                password_et.getText().toString(),
                confirm_et.getText().toString(), edt_captcha.getText().toString(), btn_get_captcha,
                JPushInterface.getRegistrationID(this));

    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToastInThread(this, msg);
    }

    @Override
    public void showMsg(@StringRes int resId) {
        ToastUtils.showToastInThread(this, getString(resId));
    }

    @Override
    public void showLoading() {
        // Created on first use and reused afterwards; it closes itself after 30000 ms and then
        // shows the timeout message.
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this, true);
            loadDialog.setAutoDismissTime(30000);
            loadDialog.setFailedMessage(getString(R.string.request_timeout));
        }
        DialogUtils.show(loadDialog);
    }

    @Override
    public void hideLoading() {
        // Routed through runOnUiThread so the presenter may call this from a background thread.
        RegisterActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismiss(loadDialog);
            }
        });

    }

    @Override
    public void getVerifyCode() {
        // The button's label acts as the state: only the resend or click-to-send label starts the
        // timer and a new code request. Any other label gets the already-sent toast instead.
        if (btn_get_captcha.getText().toString().equals(getString(R.string.resent)) ||
                btn_get_captcha.getText().toString().equals(getString(R.string.click_send))) {
            myCountDownTimer.start();
            //发起请求发送验证码
            registerPresenter.findRegisterCode(phone_et.getText().toString());

        } else
            ToastUtils.showToast(this, getString(R.string.reg_verification_code_was_send));

    }

    @Override
    public void getVerifyCodeFail() {

    }


    @Override
    public void navigateToLogin() {
        // The starting intent is handed back unchanged, so the caller can read its Action extra
        // along with the result.
        setResult(RESULT_CODE, getIntent());
        finish();

    }

    @Override
    public void shutDown() {
        // Closes the screen through the same path as the back key.
        onBackPressed();
    }

    @Override
    public void jumpPage(String url, Class target) {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myCountDownTimer.onFinish();
    }

    /**
     * Shows its range in gray with no underline, and opens the policy screen on tap, whichever
     * link was hit.
     */
    private class SpannableClick extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.text_gray_color));// 设置文字颜色
            ds.setUnderlineText(false); // 去掉下划线
        }


        @Override
        public void onClick(View widget) {
            RegisterActivity.this.startActivity(new Intent(getBaseContext(), PrivacyPolicyActivity.class));
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checked only on ACTION_DOWN. The event is always passed on to super, so the touch still
        // reaches the view under it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (DevilUtil.isShouldHideInput(view, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                DevilUtil.hideSoftInput(view.getWindowToken(), imm);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();

    }
}
