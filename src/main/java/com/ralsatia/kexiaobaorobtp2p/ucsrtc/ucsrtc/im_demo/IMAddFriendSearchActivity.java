/*
 * Lets the user type a device id and look it up on the server. A keyboard action with id 3 runs
 * the same checks as the QR scanner (own mobile, current device, phone number) and otherwise calls
 * RalsatiaSDK.getFriendInfo. The reply reaches notify through the PRClien observer registered in
 * onCreate. notify posts codes to handler, which shows or hides the rlResp panel. A found device
 * opens IMAddFriendUserDetailActivity with the text still in the search field, and that screen's
 * result is forwarded with RESULT_OK before this screen finishes.
 */
package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.mydefineview.YzxTopBar;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.CommonUtil;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.publiclib.base.BaseActivity;
import com.prirara.publiclib.model.repository.Account;

import org.json.JSONObject;

public class IMAddFriendSearchActivity extends BaseActivity implements IObserver {

    private static final String TAG = "IMAddFriendSearchActivity";
    private YzxTopBar yzxTopBar;
    private RelativeLayout mImgBackLayout;
    private TextView tvConfirm;
    /**
     * Result panel holding ivResp and tvResp. It is hidden at start, on any focus change of the
     * search field and on a successful lookup, and shown for each error.
     */
    private LinearLayout rlResp;
    private ImageView ivResp;
    private TextView tvResp;
    private EditText etSearch;

    /**
     * Maps codes from notify to panel updates: 259, 260 and 261 show the panel with an icon, a
     * text and a toast, and 262 hides it. The handler runs on the thread that created the
     * activity, so notify may post from any thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 259:
                    rlResp.setVisibility(View.VISIBLE);
                    ivResp.setImageResource(R.drawable.icon_id_error);
                    tvResp.setText(getString(R.string.im_chat_find_device_error));
                    Toast.makeText(IMAddFriendSearchActivity.this,getString(R.string.im_chat_find_device_error),1).show();
                    break;
                case 260:
                    rlResp.setVisibility(View.VISIBLE);
                    ivResp.setImageResource(R.drawable.icon_not_online);
                    tvResp.setText(getString(R.string.im_chat_device_unline));
                    Toast.makeText(IMAddFriendSearchActivity.this,getString(R.string.im_chat_device_unline),1).show();
                    break;
                case 261:
                    rlResp.setVisibility(View.VISIBLE);
                    ivResp.setImageResource(R.drawable.icon_not_online);
                    tvResp.setText(getString(R.string.im_friend_info_error));
                    Toast.makeText(IMAddFriendSearchActivity.this,getString(R.string.im_friend_info_error),1).show();
                    break;
                case 262:
                    rlResp.setVisibility(View.GONE);
                    break;

            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_search);
        // Routes server replies into notify; onDestroy removes it.
        if (PRClien.getInstance()!=null)
            PRClien.getInstance().registerObserver(this);

        // Views and listeners are set up here, before any search can be typed.
        initView();
    }

    @Override
    public void onClick(View v) {
        if (v == mImgBackLayout){
            this.finish();
        }else if (v == tvConfirm){
            etSearch.setText("");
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
        yzxTopBar.setTitle(getString(R.string.im_add_friend_search_friend_title));

        mImgBackLayout = (RelativeLayout) findViewById(R.id.imbtn_back);
        mImgBackLayout.setOnClickListener(this);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        etSearch = (EditText) findViewById(R.id.search_edit);
        rlResp = (LinearLayout) findViewById(R.id.rl_resp);
        rlResp.setVisibility(View.GONE);
        ivResp = (ImageView) findViewById(R.id.iv_resp);
        tvResp = (TextView) findViewById(R.id.tv_resp);


        // The lookup starts from the keyboard action rather than from a button.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(android.widget.TextView v, int actionId, KeyEvent event) {
                Log.d(TAG, "actionId" + actionId);
                // Only action id 3 starts a lookup; other actions are just logged. Returning false
                // below leaves the event unconsumed, so the keyboard's default handling still
                // runs.
                if (actionId == 3) {
                    Log.d(TAG, "com.ralsatia.magic.sendNotify");
                    String msgId = etSearch.getText().toString();
                    // Only the first matching check applies. The first two compare the
                    // upper-cased, trimmed text (' ab12 ' becomes 'AB12') and show the panel as
                    // well as a toast. The phone check gets the raw text and only shows a toast.
                    if (TextUtils.equals(msgId.toUpperCase().trim(), Account.getUserMobile())){
                        Toast.makeText(IMAddFriendSearchActivity.this,getString(R.string.im_friend_self_error),Toast.LENGTH_LONG).show();
                        rlResp.setVisibility(View.VISIBLE);
                        ivResp.setImageResource(R.drawable.icon_not_online);
                        tvResp.setText(getString(R.string.im_friend_self_error));
                    } else if (TextUtils.equals(msgId.toUpperCase().trim(), MainApplication.getInstance().getmDeviceBean().getDeviceId().trim())){
                        rlResp.setVisibility(View.VISIBLE);
                        ivResp.setImageResource(R.drawable.icon_not_online);
                        tvResp.setText(getString(R.string.im_device_baby_error));
                        Toast.makeText(IMAddFriendSearchActivity.this,getString(R.string.im_device_baby_error),Toast.LENGTH_LONG).show();
                    }
                    else if (CommonUtil.isPhone(msgId)) {
                        Toast.makeText(IMAddFriendSearchActivity.this,getString(R.string.im_chat_add_user_error),Toast.LENGTH_LONG).show();
                    }else {
                        // Nothing is sent and nothing is shown when the SDK is not connected. The
                        // id goes out upper-cased but not trimmed.
                        if (RalsatiaSDK.getInstance().isConnected()){
                            RalsatiaSDK.getInstance().getFriendInfo(Account.getUserId(),null,msgId.toUpperCase());
                        }
                    }

                }
                return false;
            }
        });


        // Any focus change of the search field, gained or lost, hides the previous result.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                rlResp.setVisibility(View.GONE);
            }
        });
        Log.d(TAG, "initViews" + etSearch.getText().toString());

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Undoes the registration from onCreate and then calls release on the same PRClien instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (PRClien.getInstance()!=null){
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
        }
    }

    /**
     * Forwards the detail screen's data with RESULT_OK whatever resultCode it returned, then
     * closes, so the chain of add-friend screens closes back to this screen's caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "result");
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Reply callback. code is unused, a null payload is dropped, and tags other than the two cases
     * are ignored. optString gives '' for a missing error_no, so such a reply counts as a failure.
     */
    @Override
    public void notify(int observerTag, int code, Object parm) {
        if (parm == null)
            return;

        Log.d(TAG,"PR_GET_FRIEND notify");
        String json = parm.toString();
        switch (observerTag){
            case 8217:{
                Log.d(TAG,"PR_GET_FRIEND1" + json);
                try {
                    JSONObject obj = new JSONObject(json);
                    String error_no = obj.optString("error_no");
                    String error_msg = obj.optString("error_msg");
                    String device_state = obj.optString("device_state");
                    String version_nick_name = obj.optString("version_nick_name");
                    Log.d(TAG,"errorNo" + error_no);

                    // The 262 message hides the error panel before the detail screen opens. The id
                    // passed on is read from the search field when the reply arrives, without the
                    // upper-casing used in the request.
                    if (TextUtils.equals(error_no, "0")){
                        //服务器成功查找该设备
                        Message msgss = Message.obtain();
                        msgss.what = 262;
                        handler.sendMessage(msgss);

                        Intent it = new Intent(IMAddFriendSearchActivity.this,IMAddFriendUserDetailActivity.class);
                        Log.e(TAG,"etSearch.getText()"+etSearch.getText());
                        it.putExtra("friendDeviceId",etSearch.getText().toString());
                        it.putExtra("nickName",version_nick_name);
                        startActivityForResult(it,0);
                    }else{

                        //该设备没有在服务中注册，不可能被找到
                        Message msg = Message.obtain();
                        msg.what = 259;
                        handler.sendMessage(msg);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }break;
            // Same as the case above, but the nickname is empty and a failure posts 261, which
            // shows the offline icon with im_friend_info_error.
            case 12310:{
                try {
                    JSONObject obj = new JSONObject(json);
                    String error_no = obj.optString("error_no");
                    String error_msg = obj.optString("error_msg");

                    if (TextUtils.equals(error_no, "0")){
                        //服务器成功查找该设备
                        Message msgss = Message.obtain();
                        msgss.what = 262;
                        handler.sendMessage(msgss);
                        Intent it = new Intent(IMAddFriendSearchActivity.this,IMAddFriendUserDetailActivity.class);
                        Log.e(TAG,"etSearch.getText()"+etSearch.getText());
                        it.putExtra("friendDeviceId",etSearch.getText().toString());
                        it.putExtra("nickName","");
                        startActivityForResult(it,0);
                    }else{
                        Message msg = Message.obtain();
                        msg.what = 261;
                        handler.sendMessage(msg);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }break;
        }
    }

}
