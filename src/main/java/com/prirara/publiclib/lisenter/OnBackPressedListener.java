package com.prirara.publiclib.lisenter;

/**
 * Takes over an activity's back key.
 */
public interface OnBackPressedListener {
    /**
     * @return true when the back press was consumed
     */
    boolean onBackPressed();
}
