/*
 * Shows the usage agreement on a dialog-style screen that an outside tap does not close. Two text
 * blocks are built from HTML string resources, and their link markup is replaced by a click span
 * that opens PrivacyPolicyActivity. The checkbox toggles the agreement flag, saves it through
 * Account and restyles the confirm button. Confirming only moves on to BookRecordActivity once the
 * box is ticked, and the exit control just closes the screen.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.bookinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.register.PrivacyPolicyActivity;
import com.prirara.publiclib.model.repository.Account;
import com.umeng.analytics.MobclickAgent;

/**
 * 使用协议的弹出框
 */

public class UserPopDlgActivity extends Activity {
    @BindView(R.id.dialog_content_tv)
    TextView mContent;
    @BindView(R.id.user_agree_chox)
    ImageView mTitle;
    @BindView(R.id.dialog_content_tv1)
    TextView mContent1;
    @BindView(R.id.btn_yes)
    TextView mBtnConfirm;

    /**
     * Starts false on every launch, whatever Account holds, so the user must tick the box again
     * before confirming.
     */
    boolean isAgree=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_user_agreement_layout);
        ButterKnife.bind(this);
        initView();
        spannableClick();
        spannableClick1();

    }
    @SuppressLint("StringFormatMatches")
    private void spannableClick(){
        // The resource is formatted with an opening and a closing a tag as its two arguments, so
        // the wrapped phrase becomes a link whose href is only a placeholder. Its inline style
        // doesn't carry over, because all spans are cleared below.
        mContent.setText(Html.fromHtml(getString(R.string.bookpicture_user_agreement_text1,"<a style=\"" + "color:" + "black;" + "text-decoration" + ":" + "none;" + "font-weight" + ":" + "bold" + "\" href='" + "username" + "'>"," </a>")));
        //使Textview开始响应超链接监听
        mContent.setMovementMethod(LinkMovementMethod.getInstance());

        // The cast to Spannable works because setMovementMethod has already run, which makes the
        // TextView keep its text as a Spannable.
        CharSequence text = mContent.getText();
        int ends = mContent.length();
        Spannable spannable = (Spannable) mContent.getText();
        URLSpan[] urlSpans = spannable.getSpans(0, ends, URLSpan.class);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        // Clearing removes the URLSpans and any styling from fromHtml. The loop then puts a
        // SpannableClick over each link's old range, so a tap opens the privacy page instead of
        // following the href.
        ssb.clearSpans();
        for (URLSpan url : urlSpans) {
            //处理监听逻辑
            ssb.setSpan(new SpannableClick(), spannable.getSpanStart(url), spannable.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
        mContent.setText(ssb);
    }

    @SuppressLint("StringFormatMatches")
    private void spannableClick1() {
        // Same steps as spannableClick, applied to the second text block.
        mContent1.setText(Html.fromHtml(getString(R.string.bookpicture_user_agreement_text2,"<a style=\"" + "color:" + "black;" + "text-decoration" + ":" + "none;" + "font-weight" + ":" + "bold" + "\" href='" + "username" + "'>"," </a>")));
        //使Textview开始响应超链接监听
        mContent1.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence text = mContent1.getText();
        int ends = mContent1.length();
        Spannable spannable = (Spannable) mContent1.getText();
        URLSpan[] urlSpans = spannable.getSpans(0, ends, URLSpan.class);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        ssb.clearSpans();
        for (URLSpan url : urlSpans) {
            //处理监听逻辑
            ssb.setSpan(new SpannableClick(), spannable.getSpanStart(url), spannable.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mContent1.setText(ssb);

    }



    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
    private void initView(){
        // Stops an outside tap from closing the dialog-style window, so only the controls or back
        // can close it.
        setFinishOnTouchOutside(false);

    }
    /**
     * 硬件返回键
     */
    @Override
    public void onBackPressed() {
        this.finish();
        super.onBackPressed();
    }
    @OnClick({R.id.user_agree_chox,R.id.user_agree_exit,R.id.btn_yes})
    public void onClick(View view){
        switch (view.getId()){
            // Each tap flips the choice and saves it straight away, before confirm is pressed. The
            // confirm button gets the selected background with white text when the box is ticked
            // and the normal background with gray text when it is not.
            case R.id.user_agree_chox:
                if (!isAgree){
                    isAgree=true;
                    Account.setUserAgreement(true);
                    mTitle.setImageResource(R.drawable.baby_sex_checkbox_seleck);
                    mBtnConfirm.setBackgroundResource(R.drawable.book_useragreement_select);
                    mBtnConfirm.setTextColor(getResources().getColor(R.color.white));

                }else{
                    isAgree=false;
                    Account.setUserAgreement(false);
                    mTitle.setImageResource(R.drawable.baby_sex_checkbox_normal);
                    mBtnConfirm.setBackgroundResource(R.drawable.book_useragreement_normal);
                    mBtnConfirm.setTextColor(getResources().getColor(R.color.video_text_color_gray));
                }
                break;
            case R.id.btn_yes:
                // Without agreement the tap does nothing. CLEAR_TOP closes any activities above an
                // existing BookRecordActivity in the task instead of stacking another copy on top.
                if (isAgree){
                    Intent intent = new Intent(UserPopDlgActivity.this, BookRecordActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    this.finish();

                }
                break;
            case R.id.user_agree_exit:
                this.finish();
                break;
        }
    }
    /**
     * Link span: draws the link text in the set color with no underline, and opens
     * PrivacyPolicyActivity on tap whatever the href was.
     */
    private class SpannableClick extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.parent_sport_action_control_color));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {

            Intent registered= new Intent(getBaseContext(), PrivacyPolicyActivity.class);
            startActivity(registered);
        }
    }
}
