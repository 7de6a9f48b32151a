package com.prirara.publiclib.pub_customview.loopview.code;

/**
 * Told the index a LoopView settles on after a scroll.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
