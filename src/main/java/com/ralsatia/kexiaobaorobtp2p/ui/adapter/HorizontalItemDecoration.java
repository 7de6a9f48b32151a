/*
 * Adds the set space to the right of each item except the last adapter position, so gaps appear
 * only between items in a row.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.adapter;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public HorizontalItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The view's adapter position is compared with the last index. With 5 items, positions 0
        // to 3 get right space and position 4 gets none.
        if (parent.getChildAdapterPosition(view) ==  parent.getAdapter().getItemCount()-1){
            outRect.left = 0;
            outRect.right = 0;
        }else {
            outRect.left = 0;
            outRect.right = space;
        }
    }
}
