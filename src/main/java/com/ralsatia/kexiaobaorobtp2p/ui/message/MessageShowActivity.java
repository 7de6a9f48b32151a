/*
 * Shows one message in detail. It binds its views, sets the title bar, and copies the title, time
 * and content extras from the starting intent into three text views. Each extra is applied only
 * when present, so a missing one leaves that view's layout text.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class MessageShowActivity extends AppCompatActivity {
    @BindView(R.id.top_view)
    ImmersionTopView top_view;
    @BindView(R.id.message_title_tv)
    TextView messageTitleTv;
    @BindView(R.id.message_time_tv)
    TextView messageTimeTv;
    @BindView(R.id.message_content_tv)
    TextView messageContentTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_show);
        ButterKnife.bind(this);

        top_view.setTitle("详情");
        top_view.setBackIconEnable(this);

        // These keys must match the ones MessageListActivity puts in its intent: MESSAGE_TITLE,
        // MESSAGE_TIME and MESSAGE_CONTENT.
        if (getIntent().hasExtra("MESSAGE_TITLE")) {
            messageTitleTv.setText(getIntent().getStringExtra("MESSAGE_TITLE"));
        }
        if (getIntent().hasExtra("MESSAGE_TIME")) {
            messageTimeTv.setText(getIntent().getStringExtra("MESSAGE_TIME"));
        }
        if (getIntent().hasExtra("MESSAGE_CONTENT")) {
            messageContentTv.setText(getIntent().getStringExtra("MESSAGE_CONTENT"));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back finishes this activity and returns to whatever started it.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
