package com.ralsatia.kexiaobaorobtp2p.ui.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.base.BaseActivity;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

/**
 * Screen that shows the leave-message layout with a top bar whose left button acts as back.
 * setTitle changes that bar's title.
 */
public class MessageActivity extends BaseActivity {
    @BindView(R.id.top_view)
    ImmersionTopView topView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_message);

        init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Binding looks up top_view in the activity's window, so it needs the content view set in
        // onCreate.
        ButterKnife.bind(this);
        topView.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * topView is null until initView has bound it, so this must not be called earlier.
     */
    public void setTitle(String title){
        topView.setTitle(title);
    }
}
