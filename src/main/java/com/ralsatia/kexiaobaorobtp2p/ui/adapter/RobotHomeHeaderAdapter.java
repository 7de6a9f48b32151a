/*
 * Shows header entries, each a title and a type, in a list that supports swipe menus.
 * SwipeMenuAdapter gets the row's content view from onCreateContentView and hands it to
 * onCompatCreateViewHolder to be wrapped in a holder. The click listener set on the adapter is
 * copied into each holder at bind time. Each holder reports taps as its adapter position.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.listener.OnItemClickListener;
import com.ralsatia.kexiaobaorobtp2p.model.HomeHeaderInfo;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class RobotHomeHeaderAdapter extends SwipeMenuAdapter<RobotHomeHeaderAdapter.DefaultViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private List<HomeHeaderInfo> homeHeaderInfos;

    /**
     * The list is kept by reference. setData clears and refills this same object, so it must be
     * non-null and mutable, and the caller's list changes too.
     */
    public RobotHomeHeaderAdapter(List<HomeHeaderInfo> list) {
        this.homeHeaderInfos = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Null input empties the list.
     */
    public void setData(List<HomeHeaderInfo> data){
        if (data==null){
            data = new ArrayList<>();
        }
        homeHeaderInfos.clear();
        homeHeaderInfos.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return homeHeaderInfos == null ? 0 : homeHeaderInfos.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_header, parent, false);
        return view;
    }

    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new DefaultViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        // The listener is passed on every bind, so one set later reaches older holders once they
        // are bound again.
        holder.setData(homeHeaderInfos.get(position).title,homeHeaderInfos.get(position).type);
        holder.setOnItemClickListener(mOnItemClickListener);
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView headerTv;
        ImageView headerIv;
        OnItemClickListener mOnItemClickListener;
        private Context context;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            // The holder is its own click listener, registered once here. Later binds only swap
            // the target it forwards to.
            itemView.setOnClickListener(this);
            context = itemView.getContext();
            headerTv = (TextView) itemView.findViewById(R.id.header_tv);
            headerIv = (ImageView) itemView.findViewById(R.id.header_iv);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        /**
         * Both s and type must be non-null, because equals is called on them. Type "0" marks
         * entries whose title text is compared against fixed labels.
         */
        public void setData(String s,String type){
            headerTv.setText(s);
            if (type.equals("0")){
                if (s.equals("回家")){
                    headerIv.setImageResource(R.drawable.robot_go_home);
                }else if (s.equals("离家")){
                    headerIv.setImageResource(R.drawable.robot_go_home);
                }else if (s.equals("起床")){
                    headerIv.setImageResource(R.drawable.robot_go_home);
                }else if (s.equals("睡觉")){
                    headerIv.setImageResource(R.drawable.robot_go_home);
                }else if (s.equals("增加场景")){
                    headerIv.setImageResource(R.drawable.robot_go_home);
                }
            }else {
                headerIv.setImageResource(R.drawable.robot_go_home);
            }
        }
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(getAdapterPosition());
        }
    }
}
