/*
 * Finds the title bar and the swipe menu list in the activity's view tree and assigns them to the
 * activity's fields. unbind later clears those fields.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.customview.TitleLayout;

public class MusicalDanceActivity_ViewBinding implements Unbinder {
  private MusicalDanceActivity target;

  @UiThread
  public MusicalDanceActivity_ViewBinding(MusicalDanceActivity target) {
    // With no view given, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicalDanceActivity_ViewBinding(MusicalDanceActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tlTitle, "field 'title'", TitleLayout.class);
    target.lvMusicList = Utils.findRequiredViewAsType(source, R.id.lvMusicList, "field 'lvMusicList'", SwipeMenuListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicalDanceActivity target = this.target;
    // Calling unbind a second time throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.lvMusicList = null;
  }
}
