/*
 * Shows the privacy policy page in a WebView under a titled top bar with a back icon, and reports
 * page start and end to Umeng analytics as the screen resumes and pauses. Back presses walk the
 * page history before the screen closes.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.setting;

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
    /**
     * Scripts and DOM storage are enabled before the policy address from CommUtils is loaded; the
     * settings after it fit the page to the screen width in a single column.
     */
    private void initView() {
        topView.setBackIconEnable(this);
        topView.setTitle(getResources().getString(R.string.ss_privacy_policy));
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        webView.loadData("","text/html",null);
        webView.loadUrl(CommUtils.getPrivacypolicy());
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Pinch zoom works through the built-in controls, while setDisplayZoomControls(false)
        // keeps the on-screen zoom buttons hidden.
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
    }
    @Override
    public void onResume(){
        super.onResume();
        // The simple class name serves as the page name, so this page start pairs with the page
        // end reported in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
    @Override
    public void onBackPressed() {
        // Steps back in the web history; with none left the activity closes.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
