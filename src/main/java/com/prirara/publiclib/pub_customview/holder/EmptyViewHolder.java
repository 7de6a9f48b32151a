/*
 * Provides a holder whose bind and selection callbacks do nothing, so the item view stays exactly
 * as it was passed in.
 */
package com.prirara.publiclib.pub_customview.holder;

import android.view.View;

/**
 * Description  : 空的viewholder
 */
public class EmptyViewHolder extends BaseViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position) {
    }

    @Override
    public void SetItemSelected(int position, boolean isSelected) {
    }
}
