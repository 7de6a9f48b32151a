/*
 * Scans QR codes through a ZXing camera view whose viewfinder is an inflated layout with an
 * animated scan line, and acts on device replies from the SDK. onAttach creates the scanner
 * handler, onCreateView builds the scanner view and hands it over, and onResume registers the SDK
 * listener and starts the camera. onDestroyView removes the listener again. The listener's
 * getDeviceInfo stores the reported device in mCacheDeviceBean. Then it either opens a screen,
 * reports a status code to the handler, or asks for the user's device list so getUserDeviceList
 * can check whether that cached device is already in it. The scan-line animation starts and stops
 * with the camera through the overridden scanner-view methods.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.device.scannerforsuperapp;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.MainActivity;
import com.belritia.mqttserve.RalsatiaSDK;
import com.belritia.mqttserve.sdk.RalsatiaCallback;
import com.belritia.mqttserve.sdk.IRalsatiaFactory;
import com.belritia.mqttserve.utils.GsonUtils;
import com.google.zxing.BarcodeFormat;
import com.prirara.publiclib.model.bean.DeviceListResponse;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.repository.DeviceRepository;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.pub_utils.Check;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SimpleScannerFragment extends Fragment
{
    /**
     * Created in onAttach and installed as the scanner view's result handler in onResume; this
     * class also reports lookup outcomes to it through RefreshView.
     */
    public IScannerHandler mScannerHandler;
    private ZXingScannerView mScannerView;

    private Activity mActivity;
    /**
     * Status codes handed to mScannerHandler.RefreshView when a looked-up device cannot be used.
     */
    private static final int DEVICE_IS_NOT_EXIST = 260;
    private static final int DEVICE_IS_NOT_ONLINE = 261;
    private static final int DEVICE_IS_WRONG = 264;
    private static final int GET_DEVICE_INFO_LIST_RESPONCE = 263;
    private static final int GET_DEVICE_INFO_RESPONCE = 262;
    /**
     * Set only by getDeviceInfo. getDeviceState updates its online flag and getUserDeviceList
     * compares list ids against it, so both expect a getDeviceInfo reply to have arrived first.
     */
    private DeviceBean mCacheDeviceBean;
    private MyScanFinderView mMyScanFinderView;
    private List<DeviceBean> mDeviceBeanList;
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The cast means this fragment can only be attached to SimpleScannerFragmentActivity; any
        // other host throws ClassCastException here.
        mActivity = ((SimpleScannerFragmentActivity) context);
        // The handler is built here because onCreateView passes it the scanner view, and the
        // fragment lifecycle runs onAttach before onCreateView.
        mScannerHandler = new ImplScannerHandler();
        mScannerHandler.init(mActivity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        // The finder is assigned before the scanner view is constructed, so createViewFinderView
        // returns a non-null finder whenever the scanner view calls it.
        mMyScanFinderView = new MyScanFinderView(getContext());
        mScannerView = new ZXingScannerView(getActivity()) {
            @Override
            protected IViewFinder createViewFinderView(Context context) {
                return mMyScanFinderView;
            }

            // These four overrides keep the scan line in step with the camera. Starting the camera
            // or resuming the preview starts the animator, and stopping either one stops it.
            @Override
            public void resumeCameraPreview(ResultHandler resultHandler) {
                super.resumeCameraPreview(resultHandler);

                if(mMyScanFinderView != null)
                    mMyScanFinderView.startAnimator();
            }

            @Override
            public void startCamera() {
                super.startCamera();
                if(mMyScanFinderView != null)
                    mMyScanFinderView.startAnimator();
            }

            @Override
            public void stopCamera() {
                super.stopCamera();
                if(mMyScanFinderView != null)
                    mMyScanFinderView.stopAnimator();
            }

            @Override
            public void stopCameraPreview() {
                super.stopCameraPreview();
                if(mMyScanFinderView != null)
                    mMyScanFinderView.stopAnimator();
            }
        };
        // The format list holds only QR_CODE, so the decoder ignores every other barcode type.
        mScannerView.setShouldScaleToFill(true);
        List<BarcodeFormat> list =new ArrayList<>();
        list.add(BarcodeFormat.QR_CODE);
        mScannerView.setFormats(list);
        mScannerHandler.setScannerView(mScannerView);
        return mScannerView;
    }

    @Override
    public void onResume()
    {
        // The listener is added on every resume but removed only in onDestroyView. The result
        // handler is set before startCamera so decoded frames already have a receiver.
        RalsatiaCallback    mInstance = RalsatiaCallback.getInstance();
        mInstance.setIRalsatiaListener(liserner);
        mScannerView.setResultHandler(mScannerHandler);
        mScannerView.startCamera();
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // stopCamera also stops the scan-line animator through the override above.
        mScannerView.stopCamera();
    }

    @Override
    public void onDestroyView()
    {

        Timber.d("ondestory");
        RalsatiaCallback mInstance = RalsatiaCallback.getInstance();
        // Releasing the listener and the handler here ties both to the view's lifetime, matching
        // their setup in onResume and onCreateView.
        mInstance.removeIRalsatiaListener(liserner);
        mScannerHandler.destroy();
        mScannerView.destroyDrawingCache();
        mActivity = null;
        super.onDestroyView();
    }

    private IRalsatiaFactory liserner =
        new IRalsatiaFactory() {
            @Override
            public void getDeviceState(  String json) {
                Timber.i("getDeviceState %s ",json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int error_no = jsonObject.getInt("error_no");
                    if (error_no == 0)
                    {
                        if( jsonObject.has("state"))
                        {
                            int i = jsonObject.getInt("state");
                            if (i == 1)
                            {
                                mCacheDeviceBean.setOnline(true);
                            }
                            else
                                mCacheDeviceBean.setOnline(false);
                        }
                        else
                            mCacheDeviceBean.setOnline(false);
                    }else
                        mCacheDeviceBean.setOnline(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void getDeviceInfo( String data) {
                try
                {
                    Timber.i( "getDeviceInfo :%s" ,data);
                    JSONObject jsonObject = new JSONObject(data);
                    int error_no = jsonObject.getInt("error_no");
                    // getString throws JSONException when error_msg is absent, so a reply without
                    // that key is dropped by the catch before anything else happens.
                    jsonObject.getString("error_msg");
                    if (error_no == 0)
                    {
                        // The same reply is mapped onto a DeviceBean. A null result ends handling
                        // with no status or navigation.
                        mCacheDeviceBean = GsonUtils.getSingleBean(data, DeviceBean.class);
                        if( mCacheDeviceBean == null)
                            return;
                        // Both owner_id and username must be present. A missing key throws into
                        // the catch after the bean is already cached.
                        String owner_id = jsonObject.getString("owner_id");
                        String user_name = jsonObject.getString("username");
                        String mDeviceId = mCacheDeviceBean.getDeviceId();
                        Account.setOwnername(user_name);
                        Account.setDeviceId(mDeviceId);
                        String user_id = Account.getUserId();
                        // The stored user_device record for this user and device is removed before
                        // the fresh bean becomes the application's current device.
                        DeviceRepository.deleteSingleModle(Account.getUserId(),mDeviceId,"user_device");
                        MainApplication.getInstance().setmDeviceBean(mCacheDeviceBean);

                        // An offline device is reported as DEVICE_IS_NOT_ONLINE and no screen is
                        // opened.
                        if (!mCacheDeviceBean.isOnline()) {
                            mScannerHandler.RefreshView(DEVICE_IS_NOT_ONLINE);
                            return ;
                        }
                        mCacheDeviceBean.getOwner();
                        /** owner_id 存在的情况下，设备已被管理员绑定了*/
                        if (owner_id != null && owner_id.length() > 1) {
                            Account.setOwnerid(owner_id);
                            /** 绑定的人是管理员，直接进入主页面*/
                            if (owner_id.equals(user_id)) {
                                MainApplication.getInstance().setCurrentDevice();
                                startMainActivity();
                            }
                            /** owner_id被其他人持有的情况下，判断该设备是否存在于管理列表中*/
                            //申请绑定
                            else {
                                // The list request is asynchronous; its reply arrives in
                                // getUserDeviceList below.
                                getuserDeviceList();
                            }
                        }else
                        {
                            startSetBabyInfoActivity();
                        }
                    } else {
                        // error_no 2 means a wrong device; every other non-zero value is reported
                        // as not existing.
                        if( error_no == 2)
                        {
                            mScannerHandler.RefreshView(DEVICE_IS_WRONG);
                        }else
                            mScannerHandler.RefreshView(DEVICE_IS_NOT_EXIST);
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void getUserDeviceList(String data) {
                if(data != null ) {
                    try {

                        // Parsing first makes malformed JSON throw into the catch before Gson
                        // mapping.
                        new JSONObject(data);
                        DeviceListResponse mDeviceListResponse = GsonUtils.getSingleBean(data,  DeviceListResponse.class);
                        if (mDeviceListResponse.isSuccess() && !Check.isEmpty(mDeviceListResponse.getDevice_list()))
                        {
                            mDeviceBeanList = mDeviceListResponse.getDevice_list();
                            MainApplication.getInstance().setmDeviceBeanList(mDeviceListResponse.getDevice_list());
                            boolean bind_flag = false;
                            if (mDeviceBeanList != null && mDeviceBeanList.size() > 0) {
                                for (DeviceBean bean : mDeviceBeanList) {
                                    String deviceId = bean.getDeviceId();
                                    // Each entry's id must be non-null. A null id throws
                                    // NullPointerException, which the catch prints, and no screen
                                    // opens.
                                    if (deviceId.equals(mCacheDeviceBean.getDeviceId())) {
                                        bind_flag = true;
                                        break;
                                    }
                                }
                                if (bind_flag) {
                                    startMainActivity();
                                    getActivity().finish();
                                }
                                else {
                                    startBindDeviceActivity();
                                }
                            }
                            else
                            {
                                startBindDeviceActivity();
                            }
                        }else
                        {
                            startBindDeviceActivity();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        };

    /**
     * Triggers the SDK request whose reply is delivered to liserner.getUserDeviceList.
     */
    private void getuserDeviceList()          /** 先获取用户设备列表*/
    {
        RalsatiaSDK.getInstance().getUserDeviceList();
    }

    /**
     * Each start method launches its target with FLAG_ACTIVITY_CLEAR_TOP, which drops activities
     * above an existing instance of the target. It then finishes the host activity.
     */
    public void startMainActivity(){
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }
    public void startBindDeviceActivity(){
        Intent intent = new Intent(getContext(), BindDeviceFragmentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }
    public void startSetBabyInfoActivity(){
        Intent intent = new Intent(getContext(), SetBabyInfoDeviceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }
    /**
     * Viewfinder built from the view_scan_finder layout. The IViewFinder styling setters do
     * nothing because the layout supplies the look. The framing rectangle is the scan block's
     * bounds, and the scan line animates across that block.
     */
    private class MyScanFinderView extends FrameLayout implements IViewFinder
    {

        private ValueAnimator mObjectAnimator;
        private ImageView mIvScanLine;
        private ImageView mIvScanBlock;

        private Context mContext;
        private View mRootView;

        public MyScanFinderView(Context context)
        {
            super(context);
            initView(context);
        }

        public MyScanFinderView(Context context, @Nullable AttributeSet attrs)
        {
            super(context, attrs);
            initView(context);
        }

        public MyScanFinderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
        {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        private void initView(Context context)
        {
            this.mContext = context;
            // Inflating with a null parent ignores the XML root's layout params, so addView gives
            // it the FrameLayout defaults.
            mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_scan_finder, null);
            mIvScanBlock = (ImageView) mRootView.findViewById(R.id.iv_scan_block);
            mIvScanLine = (ImageView) mRootView.findViewById(R.id.iv_scan_line);
            // The Handler binds to the constructing thread's looper, and getFramingRect posts
            // startAnimator through it.
            mHandler = new Handler();
            addView(mRootView);
        }

        @Override
        public void setupViewFinder()
        {
            invalidate();
        }

        @Override
        public Rect getFramingRect()
        {
            // The block's vertical span becomes the animation range. startAnimator is posted
            // rather than called, so it runs after this call returns. Before layout the block
            // height is 0, so mStartY equals mEndY and the posted start does nothing.
            Rect rect = new Rect();
            mStartY = mIvScanBlock.getY();
            mEndY = mStartY + mIvScanBlock.getHeight();
            mHandler.post(this::startAnimator);

            // The rectangle uses the block's bounds relative to its parent layout.
            rect.set(mIvScanBlock.getLeft(), mIvScanBlock.getTop(), mIvScanBlock.getRight(), mIvScanBlock.getBottom());
            return rect;
        }

        @Override
        public void setLaserEnabled(boolean isLaserEnabled)
        {

        }

        @Override
        public void setLaserColor(int laserColor)
        {

        }

        @Override
        public void setMaskColor(int maskColor)
        {

        }

        @Override
        public void setBorderColor(int borderColor)
        {

        }

        @Override
        public void setBorderStrokeWidth(int borderStrokeWidth)
        {

        }

        @Override
        public void setBorderLineLength(int borderLineLength)
        {

        }

        @Override
        public void setBorderCornerRadius(int borderCornerRadius)
        {

        }

        @Override
        public void setBorderAlpha(float borderAlpha)
        {

        }

        @Override
        public void setBorderCornerRounded(boolean isBorderCornersRounded)
        {

        }

        @Override
        public void setSquareViewFinder(boolean isSquareViewFinder)
        {

        }

        @Override
        public void setViewFinderOffset(int offset)
        {

        }

        /**
         * Both start at 0, so the range counts as unknown until getFramingRect records the block's
         * span.
         */
        private float mStartY, mEndY;
        private Handler mHandler;
        public void startAnimator()
        {
            // An empty range cannot animate, so nothing starts.
            if(mStartY == mEndY)
                return;

            // This keeps repeated camera starts and framing calls from stacking a second animator.
            if(mObjectAnimator != null && mObjectAnimator.isRunning())
                return;

            // The scan line moves from the block's top to its bottom linearly in 3000 ms and
            // repeats forever from the top. For example, a block at y=100 with height 400 moves
            // the line from 100 to 500 every 3 seconds.
            mObjectAnimator = ValueAnimator.ofFloat(mStartY, mEndY);
            mObjectAnimator.setDuration(3000);
            mObjectAnimator.setInterpolator(new LinearInterpolator());
            mObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mObjectAnimator.addUpdateListener(animation -> mIvScanLine.setY((float) animation.getAnimatedValue()));
            mObjectAnimator.start();
        }

        public void stopAnimator()
        {
            // Clearing queued messages drops a pending posted startAnimator, so an already
            // scheduled start cannot restart the line after a stop.
            mHandler.removeCallbacksAndMessages(null);
            if(mObjectAnimator != null)
                mObjectAnimator.cancel();

        }
    }
}
