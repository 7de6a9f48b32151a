/*
 * Wraps a RecyclerView item view and keeps a per-view cache of child views, so each id is looked
 * up with findViewById only once while it is found. The nested BaseViewHolder is stored as the
 * item view's tag by getViewHolder, so repeated calls on the same view return the same holder and
 * the same cache. The typed getters and setters all go through getView.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.base;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 描述 RecyclerView的缓存帮助类
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private BaseViewHolder viewHolder;


    public ViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder getViewHolder() {
        return viewHolder;
    }

    public static class BaseViewHolder {

        private View view;

        /**
         * SparseArray的效率比HashMap更高，只有int类型，不用自动装箱
         */
        private SparseArray<View> viewHolder;

        /**
         * 私有构造方法
         *
         * @param view 初始化View对象
         */
        private BaseViewHolder(View view) {
            this.view = view;
            this.viewHolder = new SparseArray<>();
            this.view.setTag(viewHolder);
        }


        /**
         * 获取BaseViewHolder对象
         *
         * @param view 展开的View
         * @return BaseViewHolder对象
         */
        public static BaseViewHolder getViewHolder(View view) {
            // The tag is cast to BaseViewHolder, so it must be one or null. The first call creates
            // the holder and stores it as the tag, replacing the SparseArray the constructor put
            // there, so later calls on the same view reuse it.
            BaseViewHolder viewHolder = (BaseViewHolder) view.getTag();
            if (null == viewHolder) {
                viewHolder = new BaseViewHolder(view);
                view.setTag(viewHolder);
            }
            return viewHolder;
        }

        /**
         * 获取控件
         *
         * @param viewId id
         * @return 控件
         */
        public <T extends View> T getView(int viewId) {
            // A miss, including an id whose earlier lookup found nothing, falls back to
            // findViewById and stores that result. An id that is not in the layout is therefore
            // searched again on every call.
            View v = viewHolder.get(viewId);
            if (null == v) {
                v = view.findViewById(viewId);
                viewHolder.put(viewId, v);
            }
            // The cast is unchecked, so asking for the wrong view type fails with a
            // ClassCastException where the caller uses the result.
            return (T) v;
        }

        /**
         * 获取缓存view
         *
         * @return 缓存的view
         */
        public View getConverView() {
            return view;
        }

        /**
         * 获取TextView
         *
         * @param viewId id
         * @return TextView
         */
        public TextView getTextView(int viewId) {
            return getView(viewId);
        }

        public TextView setTextView(int tvId, CharSequence text) {
            TextView textView = getTextView(tvId);
            // A null text leaves the view's current text as it is, so callers can pass null to
            // keep it.
            if (null != text)
                textView.setText(text);
            return textView;
        }

        /**
         * 获取ImageView
         *
         * @param viewId id
         * @return ImageView
         */
        public ImageView getImageView(int viewId) {
            return getView(viewId);
        }

        /**
         * 设置图片
         *
         * @param ivId  控件
         * @param resId 图片资源id
         * @return 图片
         */
        public ImageView setImageView(int ivId, int resId) {
            ImageView result = getImageView(ivId);
            result.setImageResource(resId);
            return result;
        }

        /**
         * 设置图片
         *
         * @param ivId 控件id
         * @param bm   Bitmap图片
         * @return ImageView
         */
        public ImageView setImageView(int ivId, Bitmap bm) {
            ImageView result = getImageView(ivId);
            result.setImageBitmap(bm);
            return result;
        }

        /**
         * 设置图片
         *
         * @param ivId     控件id
         * @param drawable 图片Drawable
         * @return ImageView
         */
        public ImageView setImageView(int ivId, Drawable drawable) {
            ImageView result = getImageView(ivId);
            result.setImageDrawable(drawable);
            return result;
        }

    }
}
