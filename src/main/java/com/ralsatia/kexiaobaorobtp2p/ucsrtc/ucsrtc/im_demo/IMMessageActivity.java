package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.mydefineview.YzxTopBar;
import com.yzxIM.IMManager;
import com.yzxIM.data.db.ChatMessage;
import com.yzxIM.data.db.ConversationInfo;
import com.yzxtcp.UCSManager;
import com.yzxtcp.data.UcsReason;
import com.yzxtcp.listener.ISdkStatusListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One conversation ("conversation" extra): its messages, oldest first, and a field to send a text. Opened with
 * "repeatContent" (a message passed on) and/or "sendMsg" (a message to leave), it sends those at once. Messages
 * received while it is shown are listed and count as read. The top bar's icon opens the chat menu.
 */
public class IMMessageActivity extends Activity implements ISdkStatusListener, View.OnClickListener {
    private ConversationInfo conversation;
    private final List<ChatMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private EditText etMessage;
    private View btnSend;
    private View mImgBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_message);
        conversation = (ConversationInfo) getIntent().getSerializableExtra("conversation");

        YzxTopBar yzxTopBar = (YzxTopBar) findViewById(R.id.yzx_topbar);
        yzxTopBar.setTitle(conversation.getConversationTitle());
        yzxTopBar.setInfoIvVisibility(View.VISIBLE);
        yzxTopBar.setImgInfoIVImageResource(R.drawable.btn_add_chat);
        yzxTopBar.setInfoIvOnclickListener(v -> IMChatInteractionActivity.showChatMenu(this, v));
        mImgBackLayout = findViewById(R.id.imbtn_back);
        mImgBackLayout.setOnClickListener(this);

        ListView lvMessages = (ListView) findViewById(R.id.lv_messages);
        adapter = new MessageAdapter();
        lvMessages.setAdapter(adapter);
        etMessage = (EditText) findViewById(R.id.et_message);
        btnSend = findViewById(R.id.btn_send);
        btnSend.setOnClickListener(this);

        if (savedInstanceState == null) {
            send(getIntent().getStringExtra("repeatContent"));
            send(getIntent().getStringExtra("sendMsg"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UCSManager.addISdkStatusListener(this);
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UCSManager.removeISdkStatusListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mImgBackLayout) {
            finish();
        } else if (v == btnSend) {
            if (send(etMessage.getText().toString().trim())) {
                etMessage.setText("");
            }
        }
    }

    /** Sends a non-empty text; false when there was nothing to send or IM is not signed in. */
    private boolean send(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        ChatMessage message = new ChatMessage();
        message.setContent(text);
        if (!IMManager.getInstance(this).sendMessage(conversation, message)) {
            Toast.makeText(this, getString(R.string.im_chat_not_login), Toast.LENGTH_SHORT).show();
            return false;
        }
        refresh();
        return true;
    }

    private void refresh() {
        messages.clear();
        ConversationInfo stored = IMManager.getInstance(this).getConversation(conversation.getTargetId());
        if (stored != null) {
            stored.clearMessagesUnreadStatus();
            messages.addAll(stored.getMessages());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSdkStatus(UcsReason reason) {
    }

    @Override
    public void onReceiveMessage(List<ChatMessage> received) {
        for (ChatMessage message : received) {
            if (TextUtils.equals(message.getTargetId(), conversation.getTargetId())) {
                refresh();
                return;
            }
        }
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_message_item, parent, false);
            }
            ChatMessage message = messages.get(position);
            TextView content = (TextView) convertView.findViewById(R.id.tv_msg_content);
            content.setText(message.getContent());
            content.setGravity(message.isFromMyself() ? Gravity.END : Gravity.START);
            return convertView;
        }
    }
}
