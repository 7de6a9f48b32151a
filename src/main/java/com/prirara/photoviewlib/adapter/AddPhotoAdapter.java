package com.prirara.photoviewlib.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prirara.photoviewlib.R;
import com.prirara.publiclib.imageloader.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of photos to publish: a cell per path of the list, the empty entry shown as the "add" tile. A tap on a
 * cell goes to the OnLocationClickListener with its position.
 */
public class AddPhotoAdapter extends RecyclerView.Adapter<AddPhotoAdapter.PhotoHolder> {

    public interface OnLocationClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private List<String> list = new ArrayList<>();
    private OnLocationClickListener listener;

    public AddPhotoAdapter(Context context) {
        this.context = context;
    }

    /** Shows list itself: its later changes show after notifyDataSetChanged. */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnLocationClickListener listener) {
        this.listener = listener;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(context).inflate(R.layout.item_add_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        String path = list.get(position);
        if (TextUtils.isEmpty(path)) {
            holder.photo.setImageResource(R.drawable.photo_add_iv);
        } else {
            ImageUtils.getInstance().display(path, holder.photo);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView photo;

        PhotoHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.add_photo_iv);
        }
    }
}
