/*
 * Binds SongBean rows in the same layout as the music list and allows at most one checked song.
 * Checked state in the public map is keyed by the song's id rather than its row position, so it
 * stays with the song if rows move; each user change redraws the list and reports the song at that
 * position to the optional listener.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.base.BaseListViewAdapter;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.base.ViewHolder;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.bean.SongBean;

/**
 * 歌库重新定义单选限制
 */

public class SongAdapter extends BaseListViewAdapter<SongBean> {
    private OnItemCheckChangeListener onItemCheckChangeListener;
    /**保存checkbox状态，并限制单选。不需要限制设置{@link OnItemCheckChangeListener#onItemChecked(boolean, SongBean)}根据自己需求设置*/
    public SparseBooleanArray map = new SparseBooleanArray();
    /**
     * Set only while a checkbox's stored state is restored, so a change then skips the redraw.
     */
    private boolean onBind;

    public SongAdapter(Context context) {
        super(context);
    }

    @Override
    public int initLayout() {
        return R.layout.item_list_music;
    }

    @Override
    public void onItemInflate(int position, SongBean item, ViewHolder.BaseViewHolder holder, View view) {
        holder.setTextView(R.id.tvListMusicName, item.getMusicName());

        if (item.getMusicName().equals(selected)) {
            holder.getImageView(R.id.ivListMusicSelect).setVisibility(View.VISIBLE);
        } else {
            holder.getImageView(R.id.ivListMusicSelect).setVisibility(View.INVISIBLE);
        }
        CheckBox checkBox = holder.getView(R.id.cbListMusicStatue);
        // Detaching the listener from the recycled checkbox first stops the restore below from
        // running the previous row's callback against that row's song id.
        checkBox.setOnCheckedChangeListener(null);

        onBind = true;
        if (map != null && map.get(item.getId())) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        onBind = false;

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Clearing first keeps one checked id: checking song id 7 while id 2 is
                    // checked leaves only 7, and the redraw unchecks the row for id 2.
                    map.clear();
                    map.put(item.getId(), true);
                } else {
                    map.delete(item.getId());
                }
                if (!onBind){
                    SongAdapter.this.notifyDataSetChanged();
                }
                if (onItemCheckChangeListener != null) {
                    // The listener gets the song read from tList at the captured position, not the
                    // item captured at bind time.
                    onItemCheckChangeListener.onItemChecked(isChecked, tList.get(position));
                }


            }
        });
    }


    public interface OnItemCheckChangeListener {
        public void onItemChecked(boolean isChecked, SongBean song);
    }

    public void setOnItemCheckChangeListener(OnItemCheckChangeListener onItemCheckChangeListener) {
        this.onItemCheckChangeListener = onItemCheckChangeListener;
    }

}
