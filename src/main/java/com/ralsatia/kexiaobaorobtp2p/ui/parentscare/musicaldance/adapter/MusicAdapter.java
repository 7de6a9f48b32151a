/*
 * Binds MusicBean rows showing a name, a select icon and a checkbox, with at most one checkbox
 * checked. Checked state lives in checkMap keyed by row position so rebinds restore it; each user
 * change redraws the list and goes to the optional outside listener.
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
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.bean.MusicBean;

public class MusicAdapter extends BaseListViewAdapter<MusicBean> {
    /**
     * Checked row positions; at most one entry, since checking a row clears the rest.
     */
    private SparseBooleanArray checkMap = new SparseBooleanArray();
    private boolean onBind;
    private OnItemCheckedChangeListener onItemCheckChangeListener;
    public MusicAdapter(Context context) {
        super(context);
    }

    @Override
    public int initLayout() {
        return R.layout.item_list_music;
    }

    @Override
    public void onItemInflate(int position, MusicBean item, ViewHolder.BaseViewHolder holder, View view) {
        holder.setTextView(R.id.tvListMusicName, item.getMusicName());

        if(item.getMusicName().equals(selected)){
            holder.getImageView(R.id.ivListMusicSelect).setVisibility(View.VISIBLE);
        }else{
            holder.getImageView(R.id.ivListMusicSelect).setVisibility(View.INVISIBLE);
        }
        CheckBox checkBox = holder.getView(R.id.cbListMusicStatue);
        // Recycled rows still carry the listener from their earlier position; removing it first
        // stops the restore below from writing into checkMap under that old position.
        checkBox.setOnCheckedChangeListener(null);
        onBind = true;
        if (checkMap != null && checkMap.get(position)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        onBind = false;

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Clearing first gives single select: checking row 3 while row 1 is checked
                    // leaves only 3, and the redraw unchecks row 1.
                    checkMap.clear();
                    checkMap.put(position, true);
                } else {
                    checkMap.delete(position);
                }
               // Skipped while binding, so restoring state cannot start a redraw from inside a
               // redraw.
               if (!onBind){
                   MusicAdapter.this.notifyDataSetChanged();
               }
                // Called whether or not a redraw happened, with the item and position captured at
                // bind time.
                if (onItemCheckChangeListener !=null){
                    onItemCheckChangeListener.onItemCheckedChange(isChecked,item,position);
                }
            }
        });
    }

    public interface OnItemCheckedChangeListener{
         void onItemCheckedChange(boolean isChecked,MusicBean musicBean,int position);
    }

    /**
     * 外部监听checkbox
     * @param onItemCheckChangeListener
     */
    public void setOnItemCheckChangeListener(OnItemCheckedChangeListener onItemCheckChangeListener){
        this.onItemCheckChangeListener=onItemCheckChangeListener;
    }
}
