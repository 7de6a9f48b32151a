/*
 * Shows tag entries as an icon with a name and reports taps on the icon, with the tapped TagInfo,
 * to the callback. The adapter holds the caller's list itself rather than a copy, so setList and
 * clearData empty lists the caller may still hold.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.model.TagInfo;
import com.prirara.publiclib.imageloader.ImageUtils;

import java.util.List;

public class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.ViewHolder> {
    private OnItemClickCallback callback=null;
    private List<TagInfo> infoList;
    public ChildAdapter(List<TagInfo> infoList, OnItemClickCallback callback) {
        this.infoList = infoList;
        this.callback = callback;
    }

    /**
     * Empties the previously held list when a different list is passed, then adopts the new one.
     * Passing the same list only refreshes.
     */
    public void setList(List<TagInfo> list){
        if (infoList != null && infoList != list){
            infoList.clear();
        }
        infoList = list;
        notifyDataSetChanged();
    }

    public void clearData(){
        if (infoList != null) {
            infoList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_child_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // infoList must be non-null when binding or counting, as both read it directly.
        TagInfo info = infoList.get(position);
        ImageUtils.getInstance().display(info.cat_icon_url,holder.child_content_pic);
        holder.child_content_name.setText(info.cat_name);
        holder.child_content_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up by the bound position at click time. The callback must be
                // set, since it is called without a check.
                callback.onClick(v,infoList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView child_content_name;
        ImageView child_content_pic;
        public ViewHolder(View view) {
            super(view);
            child_content_name = (TextView) view.findViewById(R.id.child_content_name);
            child_content_pic = (ImageView) view.findViewById(R.id.child_content_pic);
        }
    }
}
