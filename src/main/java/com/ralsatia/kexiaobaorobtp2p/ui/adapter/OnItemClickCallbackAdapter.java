/*
 * Empty versions of the callback methods, so a caller can override only the one it needs.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.adapter;

import android.view.View;

public class OnItemClickCallbackAdapter<T> implements OnItemClickCallback<T> {
    public void onClick(View view, int position, T t) {
    }


    @Override
    public void onClick(View view, T t) {

    }

    public void onLongClick(View view, T t) {
    }
}
