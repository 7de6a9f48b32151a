/*
 * Shows DanceBean step names with the checkbox hidden, marking at most one chosen row with the
 * select icon; choice state is kept by position and changed only through setOnItemClick.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.base.BaseListViewAdapter;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.base.ViewHolder;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.bean.DanceBean;

public class StepsAdapter extends BaseListViewAdapter<DanceBean> {
    private SparseBooleanArray clickMap = new SparseBooleanArray();

    /**
     * Toggles row i: choosing the chosen row again clears the choice, choosing another replaces
     * it, e.g. 2 then 5 leaves 5, then 5 again leaves none; the list is then redrawn.
     */
    public void setOnItemClick(int i) {
        if (clickMap.get(i)) {
            clickMap.delete(i);
        } else {
            clickMap.clear();
            clickMap.put(i, true);
        }
        notifyDataSetChanged();
    }

    public StepsAdapter(Context context) {
        super(context);
    }

    @Override
    public int initLayout() {
        return R.layout.item_list_music;
    }

    @Override
    public void onItemInflate(int position, DanceBean item, ViewHolder.BaseViewHolder holder, View view) {
        holder.setTextView(R.id.tvListMusicName, item.getStepName());
        CheckBox ch = (CheckBox) holder.getView(R.id.cbListMusicStatue);
        // GONE removes the checkbox and its space, so this list marks the choice only with the
        // icon.
        ch.setVisibility(View.GONE);
        if (clickMap.get(position)) {
            holder.getImageView(R.id.ivListMusicSelect).setVisibility(View.VISIBLE);
        } else {
            holder.getImageView(R.id.ivListMusicSelect).setVisibility(View.INVISIBLE);
        }
    }
}
