/*
 * Shows the "more" tab as a fragment: it inflates the layout and binds views through ButterKnife,
 * refreshes the greeting, avatar and update dot from the Account login state on each resume, and
 * routes each click to a screen. Every navigation goes through one login check, so a logged-out
 * user is sent to LoginActivity whichever view was tapped. The Unbinder kept from onCreateView is
 * released in onDestroyView, so the bound view fields are usable only between those two calls.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.photoviewlib.activity.FamilyPhotoActivity;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.login.LoginActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.more.applicationmanagement.AppManageActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.more.devicecode.InvitFamilyActivit;
import com.ralsatia.kexiaobaorobtp2p.ui.more.helpandfeedback.FAQActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.more.helpandfeedback.FeedBackActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.more.personalcenter.PersonalCenterActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.more.robotinfo.RobotInfoActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.more.setting.SystemSettingActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.more.wifi.DeviceWifiActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger.ParentMangerActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.sportcontrol.SportControlActivity;
import com.prirara.publiclib.imageloader.ImageUtils;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.User;
import com.prirara.publiclib.pub_customview.CircleImageView;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_utils.TimeUtils;

import java.lang.ref.WeakReference;

public class MoreFragmentActivity extends Fragment {
    private static final String TAG = "MoreFragmentActivity";
    @BindView(R.id.me_head_img)
    CircleImageView meHeadImg;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.about_me_top)
    ImmersionTopView aboutMeTop;
    @BindView(R.id.red_point)
    ImageView redPoint;
    private String userName;
    private Unbinder unbinder;
    private WeakReference<View> reference;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the weak reference still holds a view, that view is returned as it is, and no new
        // inflation or binding is made.
        if (null != reference && null != reference.get()) {
            return reference.get();
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_more_layout, container, false);
        // Binding must come before aboutMeTop is used, since it fills the @BindView fields; the
        // returned Unbinder is needed later in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        aboutMeTop.setTitle(getResources().getString(R.string.tab_more_text));
        aboutMeTop.setLeftImageVisibility(false);

        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the login state, name and avatar are read again each time the
        // fragment comes back to the front.
        boolean isLogin = Account.isLogin();
        if (!isLogin) {
            name_tv.setText(R.string.not_logged_in);
            meHeadImg.setImageResource(R.drawable.default_headimg);
        } else {
            // Relies on Account.getUser() returning a user whenever isLogin() is true. The
            // greeting is the TimeUtils.getAM_PM text followed by the nickname, or that text alone
            // when the nickname is empty.
            User user = Account.getUser();
            userName = user.getNickName();

            if (!TextUtils.isEmpty(userName)) {
                name_tv.setText(TimeUtils.getAM_PM(getContext()) + userName);
            } else {
                name_tv.setText(TimeUtils.getAM_PM(getContext()) + "");
            }
            // A non-empty head picture URL is loaded by ImageUtils, with the default head image
            // passed for both of the extra arguments; an empty URL shows the default image
            // directly.
            if (!TextUtils.isEmpty(user.getHeadPic())) {
                ImageUtils.getInstance().display(meHeadImg, user.getHeadPic(), R.drawable.default_headimg, R.drawable.default_headimg);
            } else {
                meHeadImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.default_headimg));
            }
            // The red dot follows MainApplication.isUpdate() and is set only while logged in, so
            // after logout it keeps its last visibility.
            boolean isUpdate = ((MainApplication) (MainApplication.getInstance())).isUpdate();
            if (isUpdate) {
                redPoint.setVisibility(View.VISIBLE);
            } else {
                redPoint.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.head_rl, R.id.baby_rl, R.id.family_rl, R.id.help_rl, R.id.setting_rl, R.id.home_faq_tv,
            R.id.personal_center_rl, R.id.invit_rl, R.id.sport_control_tv, R.id.device_wifi_connect_rl,
            R.id.device_application_management_rl, R.id.control_rl})
    public void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.control_rl:
                startActivity(ParentMangerActivity.class);
                break;
            case R.id.sport_control_tv:
                startActivity(SportControlActivity.class);
                break;
            case R.id.setting_rl:
                startActivity(SystemSettingActivity.class);
                break;
            case R.id.help_rl:
                startActivity(FeedBackActivity.class);
                break;
            case R.id.home_faq_tv:
                startActivity(FAQActivity.class);
                break;
            case R.id.device_wifi_connect_rl:
                startActivity(DeviceWifiActivity.class);
                break;
            case R.id.invit_rl:
                startActivity(InvitFamilyActivit.class);
                break;
            case R.id.device_application_management_rl:
                startActivity(AppManageActivity.class);
                break;
            case R.id.baby_rl:
                startActivity(RobotInfoActivity.class);
                break;
            case R.id.family_rl:
                startActivity(FamilyPhotoActivity.class);
                break;
            // personal_center_rl falls through to head_rl, so both the row and the header open
            // PersonalCenterActivity.
            case R.id.personal_center_rl:
            case R.id.head_rl:
                startActivity(PersonalCenterActivity.class);
                break;
        }

    }

    /**
     * Overloads Fragment.startActivity(Intent). When logged in it opens the given screen;
     * otherwise it opens LoginActivity, and the requested class is not passed on.
     */
    private void startActivity(Class c) {
        if (Account.isLogin()) {
            startActivity(new Intent(getContext(), c));
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    /**
     * Releases the ButterKnife bindings made in onCreateView and nulls the view fields; calling
     * unbind a second time on the same Unbinder throws IllegalStateException.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
