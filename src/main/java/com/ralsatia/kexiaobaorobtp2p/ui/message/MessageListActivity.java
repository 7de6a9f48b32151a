/*
 * Shows the system message list. On creation it posts a request for the list and parses the JSON
 * reply in the request callback. It then passes the parsed messages to mHandler, which replaces
 * the shared list and refreshes the adapter on the main thread. Tapping a row opens
 * MessageShowActivity with the message's name, time and text as extras. mSysMessages is the list
 * the adapter reads, and only handleMessage changes it.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.OkhttpUtils;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListActivity extends AppCompatActivity{

    /**
     * The message code handleMessage checks; it ignores other codes.
     */
    private static final int REFRESH_LIST_VIEW = 1;
    @BindView(R.id.top_view)
    ImmersionTopView top_view;
    @BindView(R.id.message_list_rec)
    RecyclerView list_recycler;
    private List<SysMessage> mSysMessages = new ArrayList<>();
    MessageAdapter adapter;

    /**
     * Created when the activity is constructed, so it uses the main thread's looper. The list is
     * therefore changed on the same thread the adapter reads it from.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REFRESH_LIST_VIEW) {
                // A message whose obj is not a List still triggers a refresh, just with the old
                // contents.
                if (msg.obj instanceof List) {
                    mSysMessages.clear();
                    mSysMessages.addAll((List<SysMessage>) msg.obj);
                }
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);

        ButterKnife.bind(this);

        top_view.setTitle("消息中心");
        top_view.setBackIconEnable(this);

        // The request goes out before adapter is assigned. This works because the reply is applied
        // through mHandler, whose messages run only after onCreate has returned on the main
        // thread.
        getMessageList();

        adapter = new MessageAdapter(mSysMessages, new OnItemClickCallback<SysMessage>() {
            @Override
            public void onClick(View view, SysMessage o) {
                Toast.makeText(MessageListActivity.this, "点击了" + o.getMsgName() + "--" + o.getCreateTime(), Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(MessageListActivity.this, MessageShowActivity.class);
                intent.putExtra("MESSAGE_TITLE", o.getMsgName());
                intent.putExtra("MESSAGE_TIME", o.getCreateTime());
                intent.putExtra("MESSAGE_CONTENT", o.getMsgTxt());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, SysMessage o) {

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_recycler.setLayoutManager(layoutManager);
        list_recycler.setAdapter(adapter);
    }

    private void getMessageList() {
        OkhttpUtils.postMessageRequest(GetMessageListRequest.messageUrl(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request is only logged, and the list keeps its current contents.
                Log.d("Test", "onFailure: ");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Log.d("Test", "onResponse: " + response.toString());

                try {
                    // Reads the body once. A body that is not a JSON object throws JSONException,
                    // which is only printed, so the list is unchanged.
                    JSONObject jsO = new JSONObject(response.body().string());
                    if (jsO.has("message")) {
                        String msg = jsO.getString("message");
                        // Only a reply whose message is 成功 is used. Any other message, or a
                        // missing data or sysMsgList key, leaves the list as it was.
                        if(msg.equals("成功")){
                            if (jsO.has("data")) {
                                JSONObject obj = jsO.getJSONObject("data");
                                if (obj.has("sysMsgList")) {
                                    JSONArray msgArr = obj.getJSONArray("sysMsgList");
                                    // Entries are collected in a new list so mSysMessages is
                                    // touched only in the handler. If any entry lacks one of the
                                    // six keys, getString throws and nothing is sent.
                                    final List<SysMessage> parsed = new ArrayList<>();
                                    for (int i = 0; i < msgArr.length(); i++) {
                                        SysMessage message = new SysMessage(msgArr.getJSONObject(i).getString("createTime"),
                                                msgArr.getJSONObject(i).getString("msgName"),
                                                msgArr.getJSONObject(i).getString("msgNo"),
                                                msgArr.getJSONObject(i).getString("msgPriority"),
                                                msgArr.getJSONObject(i).getString("msgTxt"),
                                                msgArr.getJSONObject(i).getString("msgType"));
                                        parsed.add(message);
                                    }
                                    // For a sysMsgList of three entries, parsed holds three items
                                    // and handleMessage replaces the shown list with exactly those
                                    // three.
                                    Message message = new Message();
                                    message.what = REFRESH_LIST_VIEW;
                                    message.obj = parsed;
                                    mHandler.sendMessage(message);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, "");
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
     * Back just finishes this activity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
