/*
 * Shows one section per AlbumList, each with a tag title, a "more" control and a nested grid of
 * album covers drawn by HeadDetailAdapter. Sections alternate by position: even positions get a
 * three-column grid of small covers, odd positions a two-column grid of big covers. The gap
 * between columns comes from the width given to the constructor. The one callback is handed to
 * every nested adapter, so it receives album taps as well as "more" taps carrying the tag name.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;

import java.util.List;

public class HeadAdapter extends RecyclerView.Adapter<HeadAdapter.HeadViewHolder> {
    private List<AlbumList> mAlbumLists;
    /**
     * The pixel width that a section's columns and gaps share.
     */
    private int mWidth;
    private static final int COLUNM_SIZE_THREE = 3;
    private static final int COLUNM_SIZE_TWO = 2;

    private OnItemClickCallback mCallback;

    public HeadAdapter(int width, OnItemClickCallback callback) {
        this.mWidth = width;
        this.mCallback = callback;
    }

    /**
     * Null is allowed, and getItemCount then reports 0.
     */
    public void setAlbumLists(List<AlbumList> albumLists) {
        this.mAlbumLists = albumLists;
        notifyDataSetChanged();
    }

    @Override
    public HeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_head, parent, false);
        return new HeadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HeadViewHolder holder, int position) {
        final AlbumList albumList = mAlbumLists.get(position);
        // A new layout manager, decoration and nested adapter are made on every bind, because a
        // recycled holder may last have shown the other column count. Example: with mWidth 1080
        // and small_img_width 300, the gap is (1080 - 900) / 4 = 45. That is 45 px left of each
        // cover, with 45 px left over on the right.
        if (position % 2 == 0) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.itemView.getContext(), COLUNM_SIZE_THREE);
            holder.mRecyclerView.setLayoutManager(gridLayoutManager);
            int smallWidth = holder.mRecyclerView.getResources().getDimensionPixelSize(R.dimen.small_img_width);
            int space = (mWidth - smallWidth * COLUNM_SIZE_THREE) / (COLUNM_SIZE_THREE + 1);
            setSpace(holder, space);
            HeadDetailAdapter headDetailAdapter = new HeadDetailAdapter(COLUNM_SIZE_THREE, mCallback, albumList.getAlbums());
            holder.mRecyclerView.setAdapter(headDetailAdapter);
        }
        else {
            GridLayoutManager gridLayoutManager  = new GridLayoutManager(holder.itemView.getContext(), COLUNM_SIZE_TWO);
            holder.mRecyclerView.setLayoutManager(gridLayoutManager);
            int bigWidth = holder.mRecyclerView.getResources().getDimensionPixelSize(R.dimen.big_img_width);
            // Example: with mWidth 1080 and big_img_width 400, the gap is (1080 - 800) / 3 = 93 by
            // integer division. The remainder stays as extra space on the right.
            int space = (mWidth - bigWidth * COLUNM_SIZE_TWO) / (COLUNM_SIZE_TWO + 1);
            setSpace(holder, space);
            HeadDetailAdapter headDetailAdapter = new HeadDetailAdapter(COLUNM_SIZE_TWO, mCallback, albumList.getAlbums());
            holder.mRecyclerView.setAdapter(headDetailAdapter);
        }
        holder.mTitleTv.setText(albumList.getTagName());
        // Each bind captures its own albumList, so a recycled holder reports the tag of the
        // section it now shows.
        holder.mMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback == null) {
                    return;
                }
                mCallback.onClick(v, albumList.getTagName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAlbumLists == null ? 0 : mAlbumLists.size();
    }

    /**
     * The old decoration is removed first. Without that, every rebind would add one more left
     * offset and the gaps would keep widening.
     */
    private void setSpace(HeadViewHolder holder, int space) {
        if (holder.mDecoration != null) {
            holder.mRecyclerView.removeItemDecoration(holder.mDecoration);
        }
        holder.mDecoration = new GridItemDecoration(space);
        holder.mRecyclerView.addItemDecoration(holder.mDecoration);
    }

    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTv;
        private TextView mMoreTv;
        private RecyclerView mRecyclerView;
        /**
         * This is the decoration this holder added last, kept so that setSpace can remove it.
         */
        private RecyclerView.ItemDecoration mDecoration;

        public HeadViewHolder(View itemView) {
            super(itemView);
            mTitleTv = itemView.findViewById(R.id.item_head_name);
            mMoreTv = itemView.findViewById(R.id.item_head_more);
            mRecyclerView = itemView.findViewById(R.id.item_head_rc);
            mRecyclerView.setHasFixedSize(true);
        }
    }
}
