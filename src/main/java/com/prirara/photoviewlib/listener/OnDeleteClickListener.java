package com.prirara.photoviewlib.listener;

import android.view.View;

/**
 * Told when the delete button of the moment at position is tapped.
 */
public interface OnDeleteClickListener {

    void onDeleteClick(View view, int position);
}
