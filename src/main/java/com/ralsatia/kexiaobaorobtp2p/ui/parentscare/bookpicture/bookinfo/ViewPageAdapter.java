/*
 * Pager adapter that inflates one page per book-info entry and shows up to two page images through
 * Glide. The page count comes from mList, but the image paths are read from PRClien's shared
 * book-info list at the same position, so the two lists must line up. Each image URL is a base URL
 * plus a relative path, rewritten by ImgUrlThum into a thumbnail URL. instantiateItem adds the
 * inflated page to the container and returns it as the page key, and destroyItem removes that same
 * view.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.bookinfo;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookInfoItem;

import java.util.List;

public class ViewPageAdapter extends PagerAdapter {
    private List<BookInfoItem> mList;
    private Context mContext;

    public ViewPageAdapter(List<BookInfoItem> list, Context context) {
        mList = list;
        mContext = context;
    }

    /**
     * Only replaces the reference; the caller must call notifyDataSetChanged for the pager to pick
     * up the new count.
     */
    public void setList(List<BookInfoItem> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Works because instantiateItem returns the page view itself as the key object.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int positions) {
        // Inflated without a parent; the view is attached to the container further down.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_book_picture_into_item, null);
        final ImageView imageView1 = view.findViewById(R.id.book_img1);
        final ImageView imageView2 = view.findViewById(R.id.book_img2);
        String image_url = null;
        String image_url1 = null;
        // If the shared list is missing, too short, or holds null here, the page is still added
        // but both images stay empty.
        if(PRClien.getInstance().getmBookInfoComList() != null && PRClien.getInstance().getmBookInfoComList().size() > positions && PRClien.getInstance().getmBookInfoComList().get(positions) != null){
            // The base comes from the system property "ralsatia.image.url", falling back to the
            // built-in host, and the item's relative path is appended to it.
            image_url = System.getProperty("ralsatia.image.url", "http://203.0.113.1/") + PRClien.getInstance().getmBookInfoComList().get(positions).getImgUrl();
            image_url1 = System.getProperty("ralsatia.image.url", "http://203.0.113.1/") + PRClien.getInstance().getmBookInfoComList().get(positions).getPageNextImgurl();
            Uri imageUri = Uri.parse(ImgUrlThum(image_url));
            Uri imageUri1 = Uri.parse(ImgUrlThum(image_url1));
            // The pager's position is never negative and the check above needs size greater than
            // position, so this holds only for position 0 in a one-item list; that single page
            // hides the second image.
            if(positions <= 0 && positions >= PRClien.getInstance().getmBookInfoComList().size() - 1) {//仅有一页时只显示一张图片
                imageView2.setVisibility(View.GONE);
                if (imageUri != null && imageUri1 != null) {
                    Glide.with(mContext)
                            .load(imageUri)
                            .into(imageView1);
                }
            } else {
                imageView2.setVisibility(View.VISIBLE);
                if (imageUri != null && imageUri1 != null) {
                    Glide.with(mContext)
                            .load(imageUri)
                            .into(imageView1);
                    Glide.with(mContext)
                            .load(imageUri1)
                            .into(imageView2);
                }
            }
        }

        container.addView(view);
        return view;
    }

    public String ImgUrlThum(String url){
        if(url == null)
            return null;
        String temp1 = url.substring(0,url.length() - 4);
        String temp2 = url.substring(url.length() - 4, url.length());
        return temp1 + "_150x200" + temp2;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added for this position.
        container.removeView((View) object);
    }


    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
