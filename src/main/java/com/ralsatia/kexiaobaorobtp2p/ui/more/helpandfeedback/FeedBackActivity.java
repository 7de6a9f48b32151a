package com.ralsatia.kexiaobaorobtp2p.ui.more.helpandfeedback;

import android.os.Bundle;
import android.widget.EditText;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_utils.ToastUtils;

/**
 * Help and feedback: the user's text and phone number go to FeedPresener, which checks and posts
 * them; a sent feedback closes the screen.
 */
public class FeedBackActivity extends MvpAppCompatActivity implements FeedBackView {

    @InjectPresenter
    public FeedPresener feedPresener;

    private EditText contentEt;
    private EditText phoneEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ImmersionTopView topView = findViewById(R.id.top_view);
        topView.setBackIconEnable(this);
        topView.setTitle(getString(R.string.feedback_title));
        contentEt = findViewById(R.id.feedback_content_et);
        phoneEt = findViewById(R.id.feedback_phone_et);
        findViewById(R.id.feedback_submit_btn).setOnClickListener(v -> feedPresener.sendContent(this,
                contentEt.getText().toString(), phoneEt.getText().toString(), ""));
    }

    /** The presenter's messages may come from the network's thread. */
    @Override
    public void showMsg(String msg) {
        ToastUtils.showToastInThread(this, msg);
    }

    @Override
    public void showMsg(int msg) {
        ToastUtils.showToastInThread(this, msg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void navigateToHome() {
        runOnUiThread(this::finish);
    }
}
