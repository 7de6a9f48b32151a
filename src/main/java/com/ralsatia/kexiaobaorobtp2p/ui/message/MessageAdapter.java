/*
 * Shows a list of SysMessage items in a RecyclerView, one row per item with its name and creation
 * time, and reports row taps to a callback the caller supplies. The adapter keeps the caller's
 * list itself rather than a copy, so changes the caller makes appear after a notify call.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.message;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    /**
     * Shared with the owner; getItemCount and binding read it live, so it must not be null.
     */
    private List<SysMessage> sysMessageList;
    private OnItemClickCallback callback = null;

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView messageTitle;
        TextView messageTime;
        RelativeLayout messageLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            messageTitle = itemView.findViewById(R.id.message_title_tv);
            messageTime = itemView.findViewById(R.id.message_time_tv);
            messageLayout = itemView.findViewById(R.id.message_layout);
        }
    }

    public MessageAdapter(List<SysMessage> messageList, OnItemClickCallback c) {

        sysMessageList = messageList;
        callback = c;
    }

    @Override
    public MessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_recycler, parent, false);
        MessageAdapter.ViewHolder holder = new MessageAdapter.ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final MessageAdapter.ViewHolder holder, final int position) {

        SysMessage message = sysMessageList.get(position);
        holder.messageTitle.setText(message.getMsgName());
        holder.messageTime.setText(message.getCreateTime());

        // A new listener is set on every bind. It uses the position captured at bind time, so a
        // click fetches whatever item sits at that index in the list when tapped.
        holder.messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClick(view, sysMessageList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return sysMessageList.size();
    }
}
