package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo.IMMessageActivity;
import com.yzxIM.IMManager;
import com.yzxIM.data.db.ChatMessage;
import com.yzxIM.data.db.ConversationInfo;
import com.yzxtcp.UCSManager;
import com.yzxtcp.data.UcsReason;
import com.yzxtcp.listener.ISdkStatusListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The IM conversations, newest first, each with its last message and unread count; a tap opens it. While shown,
 * the list follows received messages, and a host that is a refreshUnReadMessageListener is told to refresh its
 * unread count.
 */
public class ConversationFragment extends Fragment implements ISdkStatusListener {
    private final List<ConversationInfo> conversations = new ArrayList<>();
    private ConversationAdapter adapter;
    private View emptyView;

    public interface refreshUnReadMessageListener {
        void onRefreshUnReadMessage();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation, container, false);
        ListView listView = (ListView) view.findViewById(R.id.lv_conversation);
        emptyView = view.findViewById(R.id.tv_conversation_empty);
        adapter = new ConversationAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, item, position, id) -> {
            Intent intent = new Intent(getActivity(), IMMessageActivity.class);
            intent.putExtra("conversation", conversations.get(position));
            startActivity(intent);
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        UCSManager.addISdkStatusListener(this);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        UCSManager.removeISdkStatusListener(this);
    }

    @Override
    public void onSdkStatus(UcsReason reason) {
    }

    @Override
    public void onReceiveMessage(List<ChatMessage> messages) {
        refresh();
    }

    private void refresh() {
        Context context = getActivity();
        if (context == null || adapter == null) {
            return;
        }
        conversations.clear();
        conversations.addAll(IMManager.getInstance(context).getConversationList());
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        if (context instanceof refreshUnReadMessageListener) {
            ((refreshUnReadMessageListener) context).onRefreshUnReadMessage();
        }
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_conversation_item, parent, false);
            }
            ConversationInfo conversation = conversations.get(position);
            List<ChatMessage> messages = conversation.getMessages();
            ((TextView) convertView.findViewById(R.id.tv_conversation_title)).setText(conversation.getConversationTitle());
            ((TextView) convertView.findViewById(R.id.tv_conversation_last)).setText(
                    messages.isEmpty() ? "" : messages.get(messages.size() - 1).getContent());
            TextView unread = (TextView) convertView.findViewById(R.id.tv_conversation_unread);
            int count = conversation.getMsgUnRead();
            unread.setText(String.valueOf(count));
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
