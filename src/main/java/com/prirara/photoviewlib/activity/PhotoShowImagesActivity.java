package com.prirara.photoviewlib.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirara.photoviewlib.R;
import com.prirara.publiclib.imageloader.ImageUtils;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * Shows the pictures of "child_list" one per page (zoomable), starting at "img_position". "local_image" true reads
 * them as files, else loads them as addresses; "showBottomLayout" shows the bottom bar with "page/count".
 */
public class PhotoShowImagesActivity extends BaseActivity {

    private ArrayList<String> images;
    private boolean localImage;
    private TextView indexText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_show_images);
        images = getIntent().getStringArrayListExtra("child_list");
        if (images == null) {
            images = new ArrayList<>();
        }
        localImage = getIntent().getBooleanExtra("local_image", false);
        findViewById(R.id.photo_show_bottom_layout).setVisibility(
                getIntent().getBooleanExtra("showBottomLayout", false) ? View.VISIBLE : View.GONE);
        indexText = (TextView) findViewById(R.id.photo_show_index_tv);

        ViewPager pager = (ViewPager) findViewById(R.id.photo_show_pager);
        pager.setAdapter(new ImagesAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = getIntent().getIntExtra("img_position", 0);
        pager.setCurrentItem(position, false);
        showIndex(pager.getCurrentItem());
    }

    private void showIndex(int position) {
        indexText.setText((position + 1) + "/" + images.size());
    }

    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photo = new PhotoView(container.getContext());
            if (localImage) {
                photo.setImageBitmap(BitmapFactory.decodeFile(images.get(position)));
            } else {
                ImageUtils.getInstance().display(images.get(position), photo);
            }
            container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photo;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
