package com.prirara.publiclib.pub_customview.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView holder that binds its item by position and shows whether it is selected.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(int position);

    public abstract void SetItemSelected(int position, boolean isSelected);
}
