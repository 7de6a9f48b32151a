/*
 * Hosts one fragment in the content_fl container under a shared top bar, and picks that fragment
 * from the "action" string extra of the launching intent. initData reads an optional serialized
 * DeviceBean. For most actions it then creates the fragment, gives it the intent's full extras as
 * arguments and commits one replace transaction. Hosted fragments call back through the public
 * accessors to set the title, hide or show the top bar, read the device, swap content with replace
 * or turn the screen. onResume shows the top bar again unless the action is "habit".
 */
package com.ralsatia.kexiaobaorobtp2p.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.chat.VideoCallFragment;
import com.ralsatia.kexiaobaorobtp2p.ui.gallery.photoeditor.PhotoSelectorFragment;
import com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.album.AlbumDetailsFragment;
import com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.album.EducationAlbumFragment;
import com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.album.VideoListFragment;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.adultsupervision.AdultSupervisionFragment;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bellreminder.BellReminderFragment;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.habit.FormGoodHabitFragment;
import com.ralsatia.kexiaobaorobtp2p.ui.setting.SettingFragment;
import com.prirara.publiclib.base.BaseActivity;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class CommonActivity extends BaseActivity {
    private static final String TAG = "CommonActivity";
    @BindView(R.id.top_view)
    ImmersionTopView ImmersionTopView;
    @BindView(R.id.content_fl)
    FrameLayout mContentFl;
    /**
     * Set only from the "deviceBean" extra in initData; it stays null when that extra is absent,
     * so getDeviceBean can return null.
     */
    private DeviceBean  deviceBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_home);
        init();
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionTopView.setLeftOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initData() {
        // With no intent the container stays empty and deviceBean stays null.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("deviceBean")) {
            deviceBean = (DeviceBean) intent.getSerializableExtra("deviceBean");
        }
        // With no "action" extra no fragment is added. An action that matches none of the cases
        // below still reaches ft.commit, which then commits a transaction with no operations.
        if (intent.hasExtra("action")) {
            String                  action  = intent.getStringExtra("action");
            FragmentTransaction     ft      = getSupportFragmentManager().beginTransaction();
            // photoSelect goes through replace, which commits its own transaction, so ft stays
            // empty in this case; PhotoSelectorFragment also gets no arguments.
            if (action.equals("photoSelect")) {
                replace(R.id.content_fl, new PhotoSelectorFragment());
        } else if (action.equals("message")) {

        } else if (action.equals("setting")) {
                ft.replace(R.id.content_fl, new SettingFragment());
        } else if (action.equals("videoCall")) {
                VideoCallFragment  fragment = new VideoCallFragment();
                fragment.setArguments(getIntent().getExtras());
                ft.replace(R.id.content_fl, fragment);
        } else if (action.equals("childContent")) {
                EducationAlbumFragment  fragment = new EducationAlbumFragment();
                fragment.setArguments(getIntent().getExtras());
                ft.replace(R.id.content_fl, fragment);
        } else if (action.equals("VideoContent")) {
                VideoListFragment  fragment = new VideoListFragment();
                fragment.setArguments(getIntent().getExtras());
                ft.replace(R.id.content_fl, fragment);
        } else if (action.equals("adult")) {
                AdultSupervisionFragment    adultSup = new AdultSupervisionFragment();
                adultSup.setArguments(getIntent().getExtras());
                ft.replace(R.id.content_fl, adultSup);
        } else if (action.equals("bellreminder")) {
                BellReminderFragment    adultSup = new BellReminderFragment();
                adultSup.setArguments(getIntent().getExtras());
                ft.replace(R.id.content_fl, adultSup);
        } else if (action.equals("habit")) {
                // The habit screen hides the top bar here, and onResume leaves it hidden. A url
                // extra is already among the extras, so putting it into the bundle again keeps the
                // same value.
                ImmersionTopView.setVisibility(View.GONE);
                String                  url      = intent.getStringExtra("url");
                FormGoodHabitFragment   habi     = new FormGoodHabitFragment();
                Bundle                  bundle   = getIntent().getExtras();
                if (url != null) {
                    bundle.putString("url", url);
                }
                habi.setArguments(bundle);
                ft.replace(R.id.content_fl, habi);
            } else if (action.equals("hotContent")) {
                AlbumDetailsFragment    habi = new AlbumDetailsFragment();
                habi.setArguments(getIntent().getExtras());
                ft.replace(R.id.content_fl, habi);

            }
            // One commit serves every matched case; commit schedules the replace for later rather
            // than running it at once.
            ft.commit();
        }
        Log.d(TAG, "initData: " + getContentFl().getPaddingTop());
    }


    @Override
    protected void onResume() {
        // Shows the top bar again on every resume, including after a fragment hid it, except on
        // the habit screen, which has no top bar.
        Intent intent = getIntent();
        if (intent == null || !"habit".equals(intent.getStringExtra("action"))) {
            ImmersionTopView.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }
    /**
     * Lets a hosted fragment set the text of the shared top bar.
     */
    public void setTitle(String text) {
        ImmersionTopView.setTitle(text);
    }
    /**
     * Exposes the top bar so a fragment can hide or show it; onResume makes it visible again on
     * each resume unless the action is habit.
     */
    public ImmersionTopView getImmersionTopView() {
        return ImmersionTopView;
    }

    public FrameLayout getContentFl() {
        return mContentFl;
    }

    /** Shows fragment in the container id, in place of what it showed. */
    public void replace(int id, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(id, fragment).commit();
    }

    /**
     * Returns the DeviceBean passed in the intent, or null if none was given; unlike
     * CategeryActivity.getDeviceBean, there is no fallback object.
     */
    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public void setActivityLandscape() {
        // setRequestedOrientation is called only when the orientation actually differs. The
        // manifest's configChanges keep the activity and its fragment through the turn.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Portrait counterpart of setActivityLandscape; a request for the orientation already in force
     * is skipped.
     */
    public void setActivityPortrait() {
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {//竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
