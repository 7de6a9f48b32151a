package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 ListView适配器基类: rows inflated from initLayout(), filled by onItemInflate through the row's cached
 * ViewHolder.BaseViewHolder; selected is the name of the row marked as chosen.
 */
public abstract class BaseListViewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> tList = new ArrayList<>();
    protected String selected;

    public BaseListViewAdapter(Context context) {
        this.mContext = context;
    }

    /** The row layout. */
    public abstract int initLayout();

    public abstract void onItemInflate(int position, T item, ViewHolder.BaseViewHolder holder, View view);

    /** Shows list instead of the rows shown so far (the list itself, not a copy). */
    public void setList(List<T> list) {
        tList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void addList(List<T> list) {
        if (list != null) {
            tList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return tList;
    }

    public void removeItem(int position) {
        if (position >= 0 && position < tList.size()) {
            tList.remove(position);
            notifyDataSetChanged();
        }
    }

    public void setSelected(String selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tList.size();
    }

    @Override
    public Object getItem(int position) {
        return tList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(initLayout(), parent, false);
        }
        onItemInflate(position, tList.get(position), ViewHolder.BaseViewHolder.getViewHolder(convertView), convertView);
        return convertView;
    }
}
