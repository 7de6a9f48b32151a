/*
 * Gives every item a left gap of the set pixel size and no top, right or bottom offset.
 * HeadAdapter computes that gap so that its image columns are spread evenly across the row.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.adapter;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;

    public GridItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = 0;
        outRect.bottom = 0;
        outRect.left = mSpace;
        outRect.right = 0;
    }
}
