/*
 * Shows device screenshots in a full-screen, swipeable pager and opens on the picture the caller
 * chose. onCreate reads the list and start index from the launching intent, then attaches an inner
 * adapter that builds one zoomable page per list entry. Tapping a page closes the activity.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.model.DeviceScreenshotInfo;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 父母看护 照片查看详情
 */

public class ParentPictureDetailActivity extends Activity {

    @BindView(R.id.top_view)
    ImmersionTopView top_view;
    /**
     * Index of the page to show first. It is taken from the intent extra "position" and defaults
     * to 0.
     */
    int position;
    /**
     * Screenshots received from the caller. The adapter reads this field for both the page count
     * and each image URL, so it must be set before the adapter is attached.
     */
    List<DeviceScreenshotInfo> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_detail);
        ButterKnife.bind(this);
        // The caller must put a parcelable list under the "list" key, because getCount reads its
        // size as soon as the adapter is set.
        list = getIntent().getParcelableArrayListExtra("list");
        Log.d("TAG", "list" + list);
        position = getIntent().getIntExtra("position", 0);
        ViewPager vp = (ViewPager) findViewById(R.id.vp);
        MyAdapter adapter = new MyAdapter();
        vp.setAdapter(adapter);
        // Called after setAdapter so the pager already knows the page count when it jumps. For
        // example, position 2 in a list of five opens on the third screenshot.
        vp.setCurrentItem(position);
        top_view.setBackIconEnable(this);
        top_view.setTitle(getResources().getString(R.string.parent_pic_title_text));
    }

    /**
     * Pager adapter whose page keys are the inflated page views themselves, which lets destroyItem
     * and isViewFromObject work on plain views.
     */
    class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key here is the view returned by instantiateItem, so it can be cast back and
            // removed from the pager.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(ParentPictureDetailActivity.this, R.layout.pic_item, null);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.photoView);
            // Tapping the page's root view ends the activity, which returns the user to the list
            // screen.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // The image loader fetches the picture for this page's index asynchronously into the
            // PhotoView.
            ImageLoader.getInstance().displayImage(list.get(position).getImgUrl(), photoView);

            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                }
            });
            // The page must be added to the container before it is returned, or the pager has
            // nothing to display.
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page counts as matching only when it is the exact view returned as the key.
            return view == object;
        }
    }
}
