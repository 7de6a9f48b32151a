package com.prirara.photoviewlib.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.photoviewlib.R;
import com.prirara.photoviewlib.entity.FamilyPhotoInfo;
import com.prirara.photoviewlib.listener.OnDeleteClickListener;
import com.prirara.publiclib.imageloader.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The family moments: per moment who published it, when and where, its photos and a delete button; with the
 * footer enabled, a "loading more" row after the last moment.
 */
public class FamilyPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_MOMENT = 0, TYPE_FOOTER = 1;

    private final Context context;
    private final List<FamilyPhotoInfo> list = new ArrayList<>();
    private boolean footerEnable;
    private OnDeleteClickListener deleteListener;

    public FamilyPhotoAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<FamilyPhotoInfo> photos) {
        list.clear();
        list.addAll(photos);
        notifyDataSetChanged();
    }

    public void setFooterEnable(boolean enable) {
        footerEnable = enable;
        notifyDataSetChanged();
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        deleteListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size() + (footerEnable ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < list.size() ? TYPE_MOMENT : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_family_photo_footer, parent, false)) {
            };
        }
        return new MomentHolder(inflater.inflate(R.layout.item_family_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (!(viewHolder instanceof MomentHolder)) {
            return;
        }
        MomentHolder holder = (MomentHolder) viewHolder;
        FamilyPhotoInfo moment = list.get(position);
        holder.name.setText(moment.getUserName());
        holder.time.setText(moment.getCreateTime());
        holder.location.setText(moment.getLocation());
        holder.images.removeAllViews();
        if (moment.getImageUrls() != null) {
            int size = context.getResources().getDimensionPixelSize(R.dimen.family_photo_size);
            for (String url : moment.getImageUrls()) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.images.addView(image, new LinearLayout.LayoutParams(size, size));
                ImageUtils.getInstance().display(url, image);
            }
        }
        holder.delete.setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.onDeleteClick(v, holder.getAdapterPosition());
            }
        });
    }

    static class MomentHolder extends RecyclerView.ViewHolder {
        final TextView name, time, location, delete;
        final LinearLayout images;

        MomentHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.family_photo_name_tv);
            time = (TextView) itemView.findViewById(R.id.family_photo_time_tv);
            location = (TextView) itemView.findViewById(R.id.family_photo_location_tv);
            delete = (TextView) itemView.findViewById(R.id.family_photo_delete_tv);
            images = (LinearLayout) itemView.findViewById(R.id.family_photo_images_ll);
        }
    }
}
