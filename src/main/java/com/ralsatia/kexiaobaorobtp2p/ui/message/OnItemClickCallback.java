/*
 * Receives the tapped view and its item on a click or long click.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.message;

import android.view.View;

public interface OnItemClickCallback<T> {
    void onClick(View view, T msg);
    void onLongClick(View view, T msg);
}
