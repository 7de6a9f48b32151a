/*
 * Connects the activity's layout views to its fields and routes clicks on the three send buttons
 * to FileSynchronizeActivity.onClick. The constructor looks up each view by id and keeps the
 * button views so that unbind can detach their listeners. unbind then clears the fields, and it
 * may be called only once.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.gallery.filesynchronize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class FileSynchronizeActivity_ViewBinding implements Unbinder {
  private FileSynchronizeActivity target;

  private View btnSendView;
  private View btnSendBrocaseView;
  private View btnSendMsgView;

  @UiThread
  public FileSynchronizeActivity_ViewBinding(FileSynchronizeActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileSynchronizeActivity_ViewBinding(final FileSynchronizeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type fails here, and the field's name
    // appears in the error.
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.txtIP = Utils.findRequiredViewAsType(source, R.id.txtIP, "field 'txtIP'", EditText.class);
    target.txtPort = Utils.findRequiredViewAsType(source, R.id.txtPort, "field 'txtPort'", EditText.class);
    target.txtEt = Utils.findRequiredViewAsType(source, R.id.et, "field 'txtEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'onClick'");
    btnSendView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap starts only one send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSendBrocase, "method 'onClick'");
    btnSendBrocaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSendMsg, "method 'onClick'");
    btnSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileSynchronizeActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.tvMsg = null;
    target.txtIP = null;
    target.txtPort = null;
    target.txtEt = null;

    // Listeners are removed so that the buttons no longer hold a reference to the activity.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnSendBrocaseView.setOnClickListener(null);
    btnSendBrocaseView = null;
    btnSendMsgView.setOnClickListener(null);
    btnSendMsgView = null;
  }
}
