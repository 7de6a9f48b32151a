/*
 * Shows the privacy policy in a WebView under a title bar with a back icon, loading the address
 * that CommUtils.getPrivacypolicy() returns. onCreate binds the views and then sets up the
 * WebView. onResume and onPause report page time to Umeng under the class's simple name. Back
 * steps through the web history before it closes the screen.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.register;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_utils.CommUtils;
import com.umeng.analytics.MobclickAgent;

public class PrivacyPolicyActivity extends AppCompatActivity {

    /**
     * Left package-visible because ButterKnife.bind assigns these fields directly.
     */
    @BindView(R.id.top_view)
    ImmersionTopView topView;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        topView.setBackIconEnable(this);
        topView.setTitle(getResources().getString(R.string.ss_privacy_policy));
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on so the policy page's scripts and web storage
        // work.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.loadData("", "text/html", null);
        webView.loadUrl(CommUtils.getPrivacypolicy());
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // Lets page script open windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //设置可以通过wap页面支持放大缩小
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays available through the built-in controls, while their on-screen buttons
        // stay hidden.
        settings.setDisplayZoomControls(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The simple class name is the page key, so onPageEnd in onPause closes the same page that
        // this call opens.
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    // 先在网页内后退，已回到起始页面时才关闭界面
    @Override
    public void onBackPressed() {
        // A null WebView or an empty web history closes the screen, so back never gets stuck.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
