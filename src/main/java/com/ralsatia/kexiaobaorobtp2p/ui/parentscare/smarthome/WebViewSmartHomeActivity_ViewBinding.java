/*
 * Binds WebViewSmartHomeActivity's web view and top bar from a layout root and nulls both in
 * unbind(), which may be called only once.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.smarthome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class WebViewSmartHomeActivity_ViewBinding implements Unbinder {
    private WebViewSmartHomeActivity target;


    @UiThread
    public WebViewSmartHomeActivity_ViewBinding(WebViewSmartHomeActivity target) {
        // Uses the decor view as the root, so the activity's content view must be set before
        // binding.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewSmartHomeActivity_ViewBinding(WebViewSmartHomeActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewSmartHomeActivity target = this.target;
        // Clearing target first makes any later unbind() throw on the check above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.top_view = null;
    }
}
