/*
 * Connects AppActivity to its layout. The constructor finds top_view and the three time rows,
 * keeps each row, and gives it a debounced listener that forwards to buttonClick. unbind reverses
 * this and clears the stored target, so a binding can be cleared only once.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class AppActivity_ViewBinding implements Unbinder {
  private AppActivity target;

  /**
   * This field and the two after it keep the row views so unbind can remove their listeners.
   */
  private View view2131297624;

  private View view2131297863;

  private View view2131297284;

  @UiThread
  public AppActivity_ViewBinding(AppActivity target) {
    // With no source view given, lookups search the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppActivity_ViewBinding(final AppActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not an
    // ImmersionTopView.
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
    view = Utils.findRequiredView(source, R.id.study_time_lay, "method 'buttonClick'");
    view2131297624 = view;
    // A debounced listener drops a second click that arrives before the first has been handled, so
    // a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_time_lay, "method 'buttonClick'");
    view2131297863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_time_lay, "method 'buttonClick'");
    view2131297284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppActivity target = this.target;
    // A second call to unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    view2131297624.setOnClickListener(null);
    view2131297624 = null;
    view2131297863.setOnClickListener(null);
    view2131297863 = null;
    view2131297284.setOnClickListener(null);
    view2131297284 = null;
  }
}
