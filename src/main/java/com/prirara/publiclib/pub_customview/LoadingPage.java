/*
 * Shows one of four stacked child views (loading, empty, error or success) inside a FrameLayout,
 * chosen by a load state. The constructor inflates the loading, error and empty views at once and
 * shows the loading view. The success view comes from the subclass's onCreateSuccessView and is
 * built only when the success state is first shown. The showSuccessView, showErrorView and
 * showEmpty methods set mCurrentState and then call showRightPage, which gives every child its
 * visibility.
 */
package com.prirara.publiclib.pub_customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirara.publiclib.R;
import com.prirara.publiclib.pub_utils.UIUtils;

public abstract class LoadingPage extends FrameLayout{

    public static final int STATE_UNLOAD = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOAD_EMPTY = 2;
    public static final int STATE_LOAD_ERROR = 3;
    public static final int STATE_LOAD_SUCCESS = 4;

    /**
     * Public and writable, but showRightPage takes its state as a parameter, so changing this
     * field alone changes nothing on screen.
     */
    public int mCurrentState  = STATE_UNLOAD;

    public View mLoadingView;
    public View mEmptyView;
    public View mErrorView;
    public View mSuccessView;

    private TextView errorMsg; //加载错误的提示信息

    public LoadingPage(Context context) {
        this(context, null);
    }

    public LoadingPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCurrentState = STATE_UNLOAD;
        initView();
    }

    /**创建各个不同状态的页面*/
    private void initView() {
        //创建加载页面
        if (mLoadingView == null){
            mLoadingView = UIUtils.inflate(R.layout.layout_public_loading);
            addView(mLoadingView);
        }

        //创建加载出错页面
        if (mErrorView == null){
            mErrorView = UIUtils.inflate(R.layout.layout_loading_empty);
            // Only the error view keeps a handle to its text. The empty view is inflated from the
            // same layout, but its text is never set here.
            errorMsg = (TextView) mErrorView.findViewById(R.id.tv_error) ;
            addView(mErrorView);
        }

        //创建空数据页面
        if (mEmptyView == null){
            mEmptyView = UIUtils.inflate(R.layout.layout_loading_empty);
            addView(mEmptyView);
        }

        //按当前状态显示页面（默认为加载页面）
        showRightPage(mCurrentState);
    }


    public void showRightPage(int state){
        if (mLoadingView != null){
            // UNLOAD and LOADING both show the loading view, so a new page shows it before any
            // result arrives.
            mLoadingView.setVisibility((state==STATE_LOADING || state==STATE_UNLOAD) ? VISIBLE : GONE );
        }
        if (mEmptyView != null){
            mEmptyView.setVisibility(state==STATE_LOAD_EMPTY ? VISIBLE : GONE );
        }
        if (mErrorView != null){
            mErrorView.setVisibility(state==STATE_LOAD_ERROR ? VISIBLE : GONE );
        }
        // The success view is created lazily on the first success. If the subclass returns null,
        // nothing is added, and the next success call asks again.
        if (mSuccessView == null && state==STATE_LOAD_SUCCESS){
            mSuccessView = onCreateSuccessView();
            if (mSuccessView != null){
                addView(mSuccessView);
            }
        }
        if (mSuccessView != null){
            mSuccessView.setVisibility(state==STATE_LOAD_SUCCESS ? VISIBLE : GONE );
        }
    }

    /**显示成功页面*/
    public void showSuccessView(){
        mCurrentState = STATE_LOAD_SUCCESS;
        showRightPage(mCurrentState);
    }
    /**显示错误页面*/
    public void showErrorView(String msg){
        mCurrentState = STATE_LOAD_ERROR;
        // A null message becomes an empty string, so a message from an earlier error is cleared
        // rather than shown again.
        errorMsg.setText(msg==null ? "" : msg);
        showRightPage(mCurrentState);
    }
    /**显示空数据页面*/
    public void showEmpty(){
        mCurrentState = STATE_LOAD_EMPTY;
        showRightPage(mCurrentState);
    }

    /**
     * 创建页面成功的布局的视图
     * @return 成功的视图
     */
    public abstract View onCreateSuccessView();


}
