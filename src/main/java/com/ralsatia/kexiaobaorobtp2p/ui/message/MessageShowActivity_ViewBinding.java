/*
 * Assigns MessageShowActivity's title bar and three text views from the layout by id, and sets
 * them back to null on unbind. The one-argument constructor searches the window's decor view, so
 * it must run after the content view is set, or a required lookup fails.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class MessageShowActivity_ViewBinding implements Unbinder {
    private MessageShowActivity target;

    @UiThread
    public MessageShowActivity_ViewBinding(MessageShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageShowActivity_ViewBinding(MessageShowActivity target, View source) {
        this.target = target;

        target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
        target.messageTitleTv = Utils.findRequiredViewAsType(source, R.id.message_title_tv, "field 'messageTitleTv'", TextView.class);
        // Each lookup also checks the view's type, so a view with this id that is not a TextView
        // fails here rather than later.
        target.messageTimeTv = Utils.findRequiredViewAsType(source, R.id.message_time_tv, "field 'messageTimeTv'", TextView.class);
        target.messageContentTv = Utils.findRequiredViewAsType(source, R.id.message_content_tv, "field 'messageContentTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageShowActivity target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_view = null;
        target.messageTitleTv = null;
        target.messageTimeTv = null;
        target.messageContentTv = null;
    }
}
