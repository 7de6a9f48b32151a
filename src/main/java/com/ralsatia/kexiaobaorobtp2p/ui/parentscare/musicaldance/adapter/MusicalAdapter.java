/*
 * Shows a list of ActionBean steps, each drawn from its level as an icon from action_color_list
 * and a fixed text label, with a delete icon per row. Deleting is not done here; a click only
 * reports the action and its position to the listener set through setDeleteClickListener.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.base.BaseListViewAdapter;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.base.ViewHolder;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.bean.ActionBean;

public class MusicalAdapter extends BaseListViewAdapter<ActionBean> {

    private OnDeleteItemClickListener deleteClickListener;

    public MusicalAdapter(Context context) {
        super(context);
    }

    @Override
    public int initLayout() {
        return R.layout.list_item_choose_action;
    }

    @Override
    public void onItemInflate(final int position, final ActionBean action, ViewHolder.BaseViewHolder holder, View view) {
        ImageView detele_dress_color = holder.getImageView(R.id.ivChooseActionColor);
        detele_dress_color.setImageResource(R.drawable.action_color_list);
        // The action's level picks which image of action_color_list is drawn, the same number that
        // picks the label below.
        detele_dress_color.setImageLevel(action.getLevel());

        String path = null;
        // Levels 1 to 11 each map to one fixed label; any other level leaves path null, so the
        // text view is given null.
        switch (action.getLevel()){
            case 1:
                path ="左转90度";
                break;
            case 2:
                path ="右转90度";
                break;
            case 3:
                path ="向前1秒";
                break;
            case 4:
                path ="向前";
                break;
            case 5:
                path ="向后1秒";
                break;
            case 6:
                path ="向后";
                break;
            case 7:
                path ="向左1秒";
                break;
            case 8:
                path ="向左";
                break;
            case 9:
                path ="向右1秒";
                break;
            case 10:
                path ="向右";
                break;
            case 11:
                path ="旋转";
                break;
        }

        holder.getTextView(R.id.tvChooseAction).setText(path);
        // A new click listener is set on each bind, capturing this row's action and position, so a
        // recycled delete icon reports the row it currently shows.
        holder.getImageView(R.id.ivChooseActionDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks on the delete icon do nothing.
                if (deleteClickListener != null) {
                    deleteClickListener.onClick(action,position);
                }
            }
        });
    }

    public interface OnDeleteItemClickListener {
        void onClick(ActionBean bean,int position);
    }


    /**
     * 删除按钮点击的监听
     */
    public void setDeleteClickListener(OnDeleteItemClickListener listener) {
        this.deleteClickListener = listener;
    }
}
