/*
 * Opens a URL in a WebView under an optional top bar. The startThis overloads put the URL, title,
 * top-bar flag and finish-button flag into extras. initData reads them, sets the bar's visibility
 * and title, then calls initWebView. initWebView configures the settings, loads the URL and keeps
 * followed links inside the same WebView. With the finish-button flag set, reaching full progress
 * shows a right-hand "known" text that closes the page. initData relies on mItopView and mWebView,
 * which initView assigns, so initView must run first.
 */
package com.prirara.publiclib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.prirara.publiclib.R;
import com.prirara.publiclib.base.BaseActivity;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_utils.LogUtils;
import com.prirara.publiclib.pub_utils.StringUtils;

import timber.log.Timber;

/**
 * Describe: 展示WebView页面
 */
public class WebActivity extends BaseActivity {

    public static final String PARAM_URL = "param_url";
    public static final String SHOW_TOP_VIEW = "show_top_view";
    public static final String TITLE = "title";
    public static final String SHOW_FINISH_BTN = "show_finish_button";
    private ImmersionTopView mItopView;
    private WebView mWebView;
    private String mLoadUrl;
    private boolean mShowTopView = true;
    private boolean mShowFinishBtn;
    private String mTitle;

    public static void startThis(Context context, String url,String title,boolean showTitle,boolean showKnowButton) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(PARAM_URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(SHOW_TOP_VIEW, showTitle);
        intent.putExtra(SHOW_FINISH_BTN, showKnowButton);
        context.startActivity(intent);
    }

    /**
     * Always enables the finish button, so the user can close the page and return to the
     * fragment's onActivityResult. The context comes from fragment.getContext().
     */
    public static void startThisForResult(Fragment fragment, String url, String title,boolean showTitle,int requestCode) {
        Intent intent = new Intent(fragment.getContext(), WebActivity.class);
        intent.putExtra(PARAM_URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(SHOW_TOP_VIEW, showTitle);
        intent.putExtra(SHOW_FINISH_BTN, true);
        fragment.startActivityForResult(intent,requestCode);
    }

    /**
     * This variant turns the finish button on.
     */
    public static void startThis(Context context, String url,String title,boolean showTitle) {
        startThis(context, url,title,showTitle,true);
    }

    public static void startThis(Context context, String url) {
        // An empty title makes initData show the URL in the bar. The top bar is shown and the
        // finish button is not.
        startThis(context, url, "", true,false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initView() {
        mItopView = (ImmersionTopView) findViewById(R.id.itopview);
        mWebView = (WebView) findViewById(R.id.web_view);

        mItopView.setBackIconEnable(this);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // Without extras there is no URL to show. The return stops the reads below from running on
        // a null Bundle.
        if (extras == null) {
            finish();
            return;
        }

        mLoadUrl = extras.getString(PARAM_URL);
        // getBoolean yields false for a missing key, overriding the field's true default. Every
        // starter puts the key, though.
        mShowTopView = extras.getBoolean(SHOW_TOP_VIEW);
        mShowFinishBtn = extras.getBoolean(SHOW_FINISH_BTN);
        mTitle = extras.getString(TITLE);

        if (mShowTopView) {
            mItopView.setVisibility(View.VISIBLE);
        } else {
            mItopView.setVisibility(View.GONE);
        }
        // A blank or missing title falls back to the URL, so the bar is never empty while a URL is
        // set.
        if (StringUtils.isBlank(mTitle)) {
            mItopView.setTitle(mLoadUrl);
        } else {
            mItopView.setTitle(mTitle);
        }

        initWebView();
    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        // 设置WebView支持JavaScript
        settings.setJavaScriptEnabled(true);
        // 设置WebView的页面能够适应手机屏幕大小
        settings.setUseWideViewPort(true);
        // 以概览模式加载页面，使内容适应屏幕宽度
        settings.setLoadWithOverviewMode(true);
        // 允许JavaScript自动打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // SINGLE_COLUMN lays text out to fit the view width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置WebView支持手势缩放
        settings.setSupportZoom(true);
        // Built-in zoom enables pinch zoom. The next line hides only the on-screen zoom buttons.
        settings.setBuiltInZoomControls(true);
        // 不显示默认的缩放按钮
        settings.setDisplayZoomControls(false);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Timber.i("onProgressChanged: " + newProgress);
                if (mShowFinishBtn) {
                    // Progress reaches 100 once per finished load, so the text and listener may be
                    // set again after each navigation. Setting them again is harmless.
                    if (newProgress == 100) {
                        mItopView.setRightText(getString(R.string.pub_known));
                        mItopView.setRightTextViewOnClickListener(view12 -> finish());
                    }
                }
            }

            @Override
            protected void finalize() throws Throwable {
                super.finalize();
            }
        });
        // A null URL leaves the WebView blank, though the bar and settings are still applied.
        if (mLoadUrl != null) {
            // 调用loadUrl方法装载一个网页
            mWebView.loadUrl(mLoadUrl);
            LogUtils.d(mLoadUrl);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 返回true，在当前WebView中自行加载新的地址
                if (url != null) view.loadUrl(url);
                // Loading the URL here and returning true keeps every link inside this WebView
                // instead of handing it to another app. A null URL is ignored.
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the Activity is torn down, so its resources are freed along
        // with the page.
        mWebView.destroy();
        super.onDestroy();
    }
}
