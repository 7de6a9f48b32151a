/*
 * Fills one section's nested grid with album covers and titles. The column count passed in picks
 * the item layout and the corner radius, and it also caps how many albums are shown. A count of
 * two uses item_head_detail with radius 12; any other count uses item_head_detail3 with radius 8.
 * A tap passes the bound album to the shared callback.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.imageloader.ImageUtils;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

public class HeadDetailAdapter extends RecyclerView.Adapter<HeadDetailAdapter.HeadViewHolder> {
    private List<Album> mAlbums;
    private OnItemClickCallback mCallback;
    /**
     * The column count, which also serves as the row limit in getItemCount.
     */
    private int mSize;
    private static final int SMALL_RADIUS = 8;
    private static final int BIG_RADIUS = 12;
    private static final int COLUNM_SIZE_TWO = 2;

    /**
     * The albums list is kept as given, not copied.
     */
    public HeadDetailAdapter(int size, OnItemClickCallback callback, List<Album> albums) {
        this.mSize = size;
        this.mAlbums = albums;
        this.mCallback = callback;
    }

    @Override
    public HeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mSize == COLUNM_SIZE_TWO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_head_detail, parent, false);
            return new HeadViewHolder(view);
        }
        else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_head_detail3, parent, false);
            return new HeadViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(HeadViewHolder holder, int position) {
        final Album album = mAlbums.get(position);
        if (mSize == COLUNM_SIZE_TWO) {
            ImageUtils.getInstance().displayWithRadius(holder.mImageView, album.getCoverUrlMiddle(), BIG_RADIUS);
        }
        else {
            ImageUtils.getInstance().displayWithRadius(holder.mImageView, album.getCoverUrlMiddle(), SMALL_RADIUS);
        }
        holder.mTitleTv.setText(album.getAlbumTitle());
        // The listener captures this bind's album, so a recycled view reports the album it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback == null) {
                    return;
                }
                mCallback.onClick(v, album);
            }
        });
    }

    /**
     * The count is capped at mSize squared. A three-column grid with 12 albums shows 9. A
     * two-column grid with 3 albums shows all 3. A null or empty list shows nothing.
     */
    @Override
    public int getItemCount() {
        if (mAlbums == null || mAlbums.isEmpty()) {
            return 0;
        }
        int albumSize = mAlbums.size();
        if (albumSize < mSize * mSize) {
            return albumSize;
        }
        return mSize * mSize;
    }

    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTv;
        private ImageView mImageView;

        public HeadViewHolder(View itemView) {
            super(itemView);
            mTitleTv = itemView.findViewById(R.id.item_head_title);
            mImageView = itemView.findViewById(R.id.item_head_pic);
        }
    }
}
