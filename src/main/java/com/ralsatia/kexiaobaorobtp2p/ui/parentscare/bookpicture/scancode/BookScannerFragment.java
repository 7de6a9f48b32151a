/*
 * Shows a camera barcode scanner that decodes only EAN-13 codes and hands each result to a
 * BookScannerHandler. The handler is created in onAttach with the host activity, receives the
 * scanner view in onCreateView, and becomes its result handler in onResume, so attach must precede
 * view creation. A custom finder view takes its framing rectangle from an image in a layout and
 * sweeps a scan line across it. The scanner subclass starts that animation whenever the camera or
 * preview starts and stops it whenever they stop. The camera runs only between onResume and
 * onPause.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.scancode;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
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
import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import timber.log.Timber;

public class BookScannerFragment extends Fragment {

    private Activity mActivity;
    public BookScannerHandler mScannerHandler;
    private MyScanFinderView mMyScanFinderView;
    private ZXingScannerView mScannerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ScanCodeActivity; any other host makes this cast throw
        // ClassCastException.
        this.mActivity = (ScanCodeActivity)context;
        mScannerHandler = new BookScannerHandler();
        mScannerHandler.init(mActivity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The finder is built before the scanner so createViewFinderView has a ready instance to
        // return.
        mMyScanFinderView = new MyScanFinderView(getContext());
        mScannerView = new ZXingScannerView(getActivity()) {
            @Override
            protected IViewFinder createViewFinderView(Context context) {
                return mMyScanFinderView;
            }

            // Resuming the preview after a scan restarts the sweep; startAnimator ignores the call
            // if an animation is already running.
            @Override
            public void resumeCameraPreview(ResultHandler resultHandler) {
                super.resumeCameraPreview(resultHandler);
                if (mMyScanFinderView != null) {
                    mMyScanFinderView.startAnimator();
                }
            }

            @Override
            public void startCamera() {
                super.startCamera();
                if (mMyScanFinderView != null) {
                    mMyScanFinderView.startAnimator();
                }
            }

            // Both stop paths halt the sweep and drop any start the finder has queued on its
            // handler.
            @Override
            public void stopCamera() {
                super.stopCamera();
                if (mMyScanFinderView != null) {
                    mMyScanFinderView.stopAnimator();
                }
            }

            @Override
            public void stopCameraPreview() {
                super.stopCameraPreview();
                if (mMyScanFinderView != null) {
                    mMyScanFinderView.stopAnimator();
                }
            }
        };
        mScannerView.setShouldScaleToFill(true);
        List<BarcodeFormat> list = new ArrayList<>();
        // Limiting the formats to EAN-13, the symbology of book ISBN barcodes, means no other code
        // types are decoded.
        list.add(BarcodeFormat.EAN_13);
        mScannerView.setFormats(list);
        mScannerHandler.setScannerView(mScannerView);
        return mScannerView;
    }
    @Override
    public void onResume() {
        // The result handler is set before startCamera so the first decoded frame already has a
        // receiver.
        mScannerView.setResultHandler(mScannerHandler);
        mScannerView.startCamera(); // Start camera on resume
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera(); // Stop camera on pause
    }
    @Override
    public void onDestroyView() {
        Timber.d("ondestory");
        // destroy releases the handler's dialog, pending timeouts, activity reference and media
        // player before the view goes away.
        mScannerHandler.destroy();
        mScannerView.destroyDrawingCache();
        mActivity = null;
        super.onDestroyView();
    }

    private class MyScanFinderView extends FrameLayout implements IViewFinder{

        private Context mContext;
        private View mRootView;
        private ImageView mIvScanBlock, mIvScanLine;
        private Handler mHandler;
        private ValueAnimator mObjectAnimator;

        private float mStartY, mEndY;
        public MyScanFinderView(Context context) {
            super(context);
            initView(context);
        }

        public MyScanFinderView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public MyScanFinderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        private void initView(Context context){
            this.mContext = context;
            mRootView = LayoutInflater.from(mContext).inflate(R.layout.activity_book_scan_finder,null);
            mIvScanBlock = (ImageView) mRootView.findViewById(R.id.iv_scan_block);
            mIvScanLine = (ImageView) mRootView.findViewById(R.id.iv_scan_line);
            mHandler = new Handler();

            addView(mRootView);
        }

        @Override
        public void setupViewFinder() {
            invalidate();
        }

        @Override
        public Rect getFramingRect() {
            Rect rect = new Rect();
            // Each framing request refreshes the sweep range from the block's current Y and
            // height. For a block at y=200 with height 400, the line runs from 200 to 600.
            mStartY = mIvScanBlock.getY();
            mEndY = mStartY + mIvScanBlock.getHeight();
            // startAnimator is posted rather than called, so it runs after this call returns;
            // stopAnimator removes such pending posts.
            mHandler.post(this::startAnimator);
            rect.set(mIvScanBlock.getLeft(),mIvScanBlock.getTop(),mIvScanBlock.getRight(),mIvScanBlock.getBottom());
            return rect;
        }

        public void startAnimator() {
            // Equal bounds mean there is nothing to sweep, as when the block has zero height or no
            // range has been read yet (both 0f).
            if (mStartY == mEndY) {
                return;
            }
            // A running animation is left alone, so repeated framing requests and camera restarts
            // do not stack animators.
            if (mObjectAnimator != null && mObjectAnimator.isRunning()) {
                return;
            }
            mObjectAnimator = ValueAnimator.ofFloat(mStartY, mEndY);
            // The line crosses the block in 3000 ms at constant speed, then starts over from the
            // top, without end until cancelled.
            mObjectAnimator.setDuration(3000);
            mObjectAnimator.setInterpolator(new LinearInterpolator());
            mObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mObjectAnimator.addUpdateListener(animation -> mIvScanLine.setY((Float) animation.getAnimatedValue()));
            mObjectAnimator.start();
        }
        public void stopAnimator() {
            mHandler.removeCallbacksAndMessages(null);
            if (mObjectAnimator != null) {
                mObjectAnimator.cancel();
            }
        }

        /**
         * The IViewFinder styling setters here and below do nothing; the finder's look comes
         * entirely from the inflated layout.
         */
        @Override
        public void setLaserColor(int i) {

        }

        @Override
        public void setLaserEnabled(boolean b) {

        }

        @Override
        public void setBorderColor(int i) {

        }

        @Override
        public void setBorderStrokeWidth(int i) {

        }

        @Override
        public void setBorderLineLength(int i) {

        }

        @Override
        public void setMaskColor(int i) {

        }

        @Override
        public void setBorderCornerRounded(boolean b) {

        }

        @Override
        public void setBorderAlpha(float v) {

        }

        @Override
        public void setBorderCornerRadius(int i) {

        }

        @Override
        public void setViewFinderOffset(int i) {

        }

        @Override
        public void setSquareViewFinder(boolean b) {

        }
    }

}
