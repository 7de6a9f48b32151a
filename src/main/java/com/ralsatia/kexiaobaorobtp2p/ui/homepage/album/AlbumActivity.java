/*
 * Hosts the album screens. On creation it inflates a layout with a top bar and a content frame,
 * puts an album list fragment in that frame, and keeps an optional info object read from the
 * launching intent. Child fragments cast their activity to this class and use setTitle, getTopView
 * and getContentFl to restyle the shared bar and frame, so initView must bind those views before
 * any fragment view is created.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.model.ApkInfoResponse;
import com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListsFragment;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class AlbumActivity extends AppCompatActivity {

    private ImmersionTopView topView;
    private FrameLayout contentFl;
    private ApkInfoResponse.ApkInfo.Data info;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robot_album);

        initView();
        // The replace runs on every onCreate, including recreation with saved state, so the frame
        // restarts on a new list fragment each time.
        initFragment();
        getData();
    }

    private void initView() {
        contentFl = (FrameLayout) findViewById(R.id.content_fl);
        topView = (ImmersionTopView) findViewById(R.id.robot_top_view);
        topView.setLeftOnClickListener(v -> onBackPressed());
    }


    /**
     * Overloads Activity.setTitle for String arguments and writes to the custom top bar instead of
     * the window title.
     */
    public void setTitle(String title){
        topView.setTitle(title);
    }


    public ImmersionTopView getTopView() {
        return topView;
    }

    public FrameLayout getContentFl() {
        return contentFl;
    }

    private void initFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment listFragment = new AlbumListsFragment();
        transaction.replace(R.id.content_fl, listFragment);
        transaction.commit();
    }

    private void getData() {
        if (getIntent() != null){
            // When the extra is absent, info stays null and getApkInfo returns null.
            if (getIntent().hasExtra(getString(R.string.ximalaya_key))){
                info = (ApkInfoResponse.ApkInfo.Data)getIntent().getSerializableExtra(getString(R.string.ximalaya_key));
            }
        }
    }

    public ApkInfoResponse.ApkInfo.Data getApkInfo(){
        return info;
    }
}
