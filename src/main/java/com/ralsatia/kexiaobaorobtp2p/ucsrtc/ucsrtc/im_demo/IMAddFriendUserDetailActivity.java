/*
 * Shows a found device's id and asks for a remark name before opening IMAddFriendApplyActivity.
 * onCreate reads the friendDeviceId and nickName extras sent by the search or scan screen, and
 * initView fills the labels and wires the buttons. Confirm passes the id and the typed alias on to
 * the next screen. When that screen returns, this one finishes with RESULT_OK so its caller closes
 * too.
 */
package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.mydefineview.YzxTopBar;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.prirara.publiclib.base.BaseActivity;

public class IMAddFriendUserDetailActivity extends BaseActivity implements IObserver {

    private static final String TAG = "IMAddFriendUserDetailActivity";
    private YzxTopBar yzxTopBar;
    private RelativeLayout mImgBackLayout;
    private Button btnConfirm;
    /**
     * friendDeviceId stays null when the extra is missing, and nickName defaults to ''.
     */
    private String friendDeviceId,nickName="";
    private EditText etAlias;
    private TextView tvId, tvNickName;
    private String rmarkName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_user_detail);
        // The hasExtra guards keep the defaults when the caller sent no value. A missing id shows
        // on the label as 'ID号: null'.
        if (getIntent().hasExtra("friendDeviceId")){
            friendDeviceId = getIntent().getStringExtra("friendDeviceId");
        }
        Log.d("IMAddFriendUserDetailActivity","friendDeviceId"+friendDeviceId);

        if (getIntent().hasExtra("nickName")){
            nickName = getIntent().getStringExtra("nickName");
        }
        initView();
    }

    @Override
    public void onClick(View v) {
        if (v == mImgBackLayout){
            this.finish();
        }else if (v == btnConfirm){
            // An empty alias stops here with a toast. Text made only of spaces passes, because
            // only emptiness is checked.
            if (!TextUtils.isEmpty(etAlias.getText())){
                Intent it = new Intent(this, IMAddFriendApplyActivity.class);
                it.putExtra("friendDeviceId",friendDeviceId);
                it.putExtra("friendDeviceAlias",etAlias.getText().toString());
                startActivityForResult(it,0);
            }else
                Toast.makeText(this,getString(R.string.im_rmark_name_empty),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        yzxTopBar = (YzxTopBar) findViewById(R.id.yzx_topbar);
        yzxTopBar.setTitle(getString(R.string.im_add_friend_detail_title));

        mImgBackLayout = (RelativeLayout) findViewById(R.id.imbtn_back);
        btnConfirm = (Button) findViewById(R.id.btn_add_friend_confirm);
        etAlias = (EditText) findViewById(R.id.et_alias);
        tvId = (TextView)findViewById(R.id.tv_id);
        tvNickName = (TextView)findViewById(R.id.tv_nickname);

        btnConfirm.setOnClickListener(this);
        mImgBackLayout.setOnClickListener(this);

        // The listener returns false, so editor actions keep their default behaviour.
        etAlias.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(android.widget.TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });

        // The nickname is set but then hidden, so only the id shows.
        tvId.setText("ID号: "+friendDeviceId);
        tvNickName.setText(nickName);
        tvNickName.setVisibility(View.GONE);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Any return from the apply screen, whatever its result code, ends this screen with RESULT_OK,
     * which in turn closes the search or scan screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "result");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Required by IObserver but empty; onCreate here does not register the activity with PRClien.
     */
    @Override
    public void notify(int observerTag, int code, Object pramm) {

    }
}
