package com.ralsatia.kexiaobaorobtp2p.listener;

/**
 * Click on the list row at the given position.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
