/*
 * Hosts smart home web pages inside a WebView registered with the IFlyHome SDK. The intent's tag
 * is passed to register(). When the SDK asks to open a page, a new instance of this activity
 * starts with that URL as its tag; when it asks to close, this one finishes. Only with an empty
 * tag does it show the add button, which leads to the scanner, and load a page: the authorize page
 * if a scanned url extra is present, otherwise the controlled-devices page.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.smarthome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.iflytek.home.sdk.IFlyHome;
import com.iflytek.home.sdk.callback.AuthResultCallback;
import com.iflytek.home.sdk.callback.IFlyHomeCallback;
import com.prirara.publiclib.base.BaseActivity;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class WebViewSmartHomeActivity extends BaseActivity{
    private static final String TAG = "WebViewSmartHomeActivity";

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.top_view)
    ImmersionTopView top_view;


    /**
     * Starts this activity without a url extra, so an empty or null tag leads to the
     * controlled-devices page.
     */
    public static void launch(Context context, String tag){
        Intent intent = new Intent(context, WebViewSmartHomeActivity.class);
        intent.putExtra("tag",tag);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        top_view.setTitle(getString(R.string.smart_home_text_title));
        top_view.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewSmartHomeActivity.this.finish();
            }
        });
        top_view.setRightBackground(WebViewSmartHomeActivity.this.getResources().getDrawable(R.drawable.smart_home_add));
        Log.d(TAG,"IFlyHome.INSTANCE.isLogin()" + IFlyHome.INSTANCE.isLogin());
        top_view.setRightImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SmartHomeScanActivity.launch(WebViewSmartHomeActivity.this);
            }
        });

        String tag = getIntent().getStringExtra("tag");

        // The returned registerUrl is used later by openWebPage when there is no url extra.
        String registerUrl = IFlyHome.INSTANCE.register(mWebView, new IFlyHomeCallback() {
            @Override
            public void openNewPage(@NotNull String schemaUrl) {
                Log.d(TAG,"registers" + schemaUrl);
                launch(WebViewSmartHomeActivity.this, schemaUrl);
            }

            @Override
            public void closePage() {
                finish();
            }

        }, tag);

        HashMap<String,String> hashMap = new HashMap<>();
        // TextUtils.isEmpty treats a missing (null) tag the same as an empty one, so both launch()
        // with no tag and the scanner's empty tag come in here.
        if(TextUtils.isEmpty(tag)){
            top_view.setRightImageVisibility(true);
        if(getIntent().hasExtra("url")){
        String url = getIntent().getStringExtra("url");
        // Only failures are reported, as a short toast with the SDK's message; success does
        // nothing here.
        IFlyHome.INSTANCE.openAuthorizePage(mWebView, url, new AuthResultCallback() {
        @Override
        public void onFailed(@NotNull String errorMessage) {
        Toast.makeText(WebViewSmartHomeActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess() {

        }
        });
        }else{
            IFlyHome.INSTANCE.openWebPage(registerUrl, "controlled-devices", hashMap);
            }
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
    }
}
