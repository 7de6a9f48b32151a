package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.db.domain.EnterpriseContactsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results: one row per contact showing its name; a tap goes to the OnItemListener. THREE_LEVEL is the
 * level of a list of single contacts (the only one the search shows).
 */
public class ContactsInfoAdapter extends BaseAdapter {
    public static final int THREE_LEVEL = 3;

    private final Context context;
    private final List<EnterpriseContactsInfo> data = new ArrayList<>();
    private OnItemListener itemListener;

    public interface OnItemListener {
        void onItem(EnterpriseContactsInfo itemInfo);
    }

    public ContactsInfoAdapter(List<EnterpriseContactsInfo> data, Context context) {
        this.context = context;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public void setItemListener(OnItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /** Shows these contacts instead of the current ones; every level is shown as a plain list. */
    public void notifyData(int level, List<EnterpriseContactsInfo> contacts) {
        data.clear();
        data.addAll(contacts);
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.im_contacts_item, null);
        }
        final EnterpriseContactsInfo info = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_contact_name)).setText(info.ename);
        convertView.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItem(info);
            }
        });
        return convertView;
    }
}
