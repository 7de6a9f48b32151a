// Stand-in for recyclerview-swipe 1.0's OnItemMoveListener (positions), which the app implements; it takes the
// place of the served 1.1.4 interface of the same name (view holders), whose callers in the 1.1.4 AAR reach the
// position methods through the default methods below.
package com.yanzhenjie.recyclerview.swipe.touch;

import android.support.v7.widget.RecyclerView;

public interface OnItemMoveListener {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    default boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        return onItemMove(srcHolder.getAdapterPosition(), targetHolder.getAdapterPosition());
    }

    default void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
        onItemDismiss(srcHolder.getAdapterPosition());
    }
}
