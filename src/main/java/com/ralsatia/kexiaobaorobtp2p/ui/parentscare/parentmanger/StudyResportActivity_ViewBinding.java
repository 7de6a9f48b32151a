/*
 * Fills StudyResportActivity's three view fields from a layout and clears them again on unbind.
 * ButterKnife.bind finds this class by its name.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger.uibase.BarVerticalChart;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class StudyResportActivity_ViewBinding implements Unbinder {
  private StudyResportActivity target;

  @UiThread
  public StudyResportActivity_ViewBinding(StudyResportActivity target) {
    // With no view given, the views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyResportActivity_ViewBinding(StudyResportActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. If the view is missing,
    // it fails with the quoted field name in the message.
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
    target.mBarVerticalChart = Utils.findRequiredViewAsType(source, R.id.study_chart_view, "field 'mBarVerticalChart'", BarVerticalChart.class);
    target.mRadioUpHome = Utils.findRequiredViewAsType(source, R.id.study_report_radio_up_home, "field 'mRadioUpHome'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyResportActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.mBarVerticalChart = null;
    target.mRadioUpHome = null;
  }
}
