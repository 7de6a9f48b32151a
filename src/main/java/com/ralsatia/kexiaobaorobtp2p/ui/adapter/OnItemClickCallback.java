/*
 * A click and long-click callback that carries the view and the bound item. HeadAdapter sends
 * tag-name strings through it, and HeadDetailAdapter sends albums.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.adapter;

import android.view.View;

public interface OnItemClickCallback<T> {
    public void onClick(View view, T t);

    public void onLongClick(View view, T t);
}
