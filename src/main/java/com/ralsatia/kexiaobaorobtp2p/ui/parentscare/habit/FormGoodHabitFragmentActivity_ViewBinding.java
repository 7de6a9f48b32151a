/*
 * Binds FormGoodHabitFragmentActivity's mWebView to the view with id web_view and clears that
 * field again on unbind. When no root is given, the search starts from the activity window's decor
 * view. unbind may run once, because it nulls target and a second call throws
 * IllegalStateException.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.habit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.customview.CustomWebView;

public class FormGoodHabitFragmentActivity_ViewBinding implements Unbinder {
    private FormGoodHabitFragmentActivity target;

    @UiThread
    public FormGoodHabitFragmentActivity_ViewBinding(FormGoodHabitFragmentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FormGoodHabitFragmentActivity_ViewBinding(FormGoodHabitFragmentActivity target, View source) {
        this.target = target;

        // Throws if web_view is missing or is not a CustomWebView, naming mWebView in the message.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", CustomWebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FormGoodHabitFragmentActivity target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
