/*
 * The screen for a video call, with a top bar bound through ButterKnife. onCreate binds views,
 * works out the call target from the launch intent, and prepares a VideoMonitorFragment whose
 * arguments carry that target and whether the call is incoming. The activity then acts as a host
 * that other code drives: it exposes orientation switches, the title and the top view, and it
 * passes new intents and back presses to listeners that fragments can register.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.videocall;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.chat.VideoMonitorFragment;
import com.prirara.publiclib.lisenter.OnBackPressedListener;
import com.prirara.publiclib.lisenter.OnNewIntentListener;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_utils.SignUtils;

public class VideoCallActivity extends MvpAppCompatActivity {
    @BindView( R.id.call_top_view )
    ImmersionTopView mCallTopView;

    /**
     * This stays false unless the intent carries a username. It is then read from the isComingCall
     * extra.
     */
    private boolean isComingCall = false;
    /**
     * This is either the MD5 of the device id or the username extra, and it stays null when the
     * intent carries neither.
     */
    private String target;
    private DeviceBean deviceBean;
    private OnNewIntentListener onNewIntentListener;
    private OnBackPressedListener pressedListener;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_video_call );
        // Binding must come before initData and disPlayFrag, so that mCallTopView is set before
        // any of the public helpers can use it.
        ButterKnife.bind( this );

        initData();
        disPlayFrag();
    }

    private void initData() {
        if (getIntent() != null) {
            if (getIntent().hasExtra( "deviceBean" )) {
                // A deviceBean extra must also be present when the key exists, because
                // getDeviceId() is called on it right away.
                deviceBean = (DeviceBean) getIntent().getSerializableExtra( "deviceBean" );
                target =  SignUtils.getMd5( deviceBean.getDeviceId());
            }
            // This check runs second, so when both extras are present the username replaces the
            // device-based target.
            if (getIntent().hasExtra( "username" )) {
                target  = getIntent().getStringExtra( "username" );
                isComingCall = getIntent().getBooleanExtra( "isComingCall", false );
            }
        }
    }


    private void disPlayFrag() {
        VideoMonitorFragment fragment = new VideoMonitorFragment();
        Bundle bundle = new Bundle();
        // The keys are isComingCall and username. The username key holds target even when it was
        // derived from the device id.
        bundle.putBoolean( "isComingCall", isComingCall);
        bundle.putString( "username", target );
        fragment.setArguments( bundle );

    }


    /**
     * Only one listener is kept, and each call replaces the last one.
     */
    public void setOnNewIntentListener( OnNewIntentListener onNewIntentListener ) {
        this.onNewIntentListener = onNewIntentListener;
    }

    public void setOnBackPressedListener( OnBackPressedListener onBackPressedListener ) {
        pressedListener = onBackPressedListener;
    }

    public void setActivityLandscape() {
        // A change is requested only when the current request differs, so repeated calls do not
        // ask for the same orientation again.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
        }
    }

    public void setActivityPortrait() {
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        }
    }

    /**
     * Passing a String picks this overload, which sets the custom top view's title rather than the
     * window title. A CharSequence still reaches Activity.setTitle.
     */
    public void setTitle( String title ) {
        mCallTopView.setTitle( title );
    }

    public ImmersionTopView getTopView() {
        return mCallTopView;
    }

    @Override
    protected void onNewIntent( Intent intent ) {
        super.onNewIntent( intent );
        // An intent is forwarded only when it has a username extra and a listener is registered.
        // Otherwise it is ignored after the super call.
        if (intent != null && intent.hasExtra( "username" ) && onNewIntentListener != null) {
            onNewIntentListener.onNewIntent( intent );
        }
    }

    @Override
    public void onBackPressed() {
        // A registered listener takes over the back press entirely. The default finish happens
        // only when no listener is set.
        if (pressedListener != null) {
            pressedListener.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

}
