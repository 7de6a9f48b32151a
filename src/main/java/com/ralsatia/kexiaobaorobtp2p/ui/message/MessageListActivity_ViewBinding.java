/*
 * Fills MessageListActivity's title bar and recycler fields from the layout by id, and clears them
 * on unbind. Construct it after the content view is set, because each lookup is required. unbind
 * may run only once; a second call throws IllegalStateException.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class MessageListActivity_ViewBinding implements Unbinder {
    private MessageListActivity target;

    @UiThread
    public MessageListActivity_ViewBinding(MessageListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
        this.target = target;

        target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
        target.list_recycler = Utils.findRequiredViewAsType(source, R.id.message_list_rec, "field 'list_recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a repeated unbind is caught by the check above.
        this.target = null;

        target.top_view = null;
        target.list_recycler = null;
    }
}
