/*
 * Binds MusicActivity's list and title views from a view tree and clears those fields again on
 * unbind.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.customview.TitleLayout;

public class MusicActivity_ViewBinding implements Unbinder {
    private MusicActivity target;

    @UiThread
    public MusicActivity_ViewBinding(MusicActivity target) {
        // Uses the window's decor view, so both views are looked up across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MusicActivity_ViewBinding(MusicActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout mismatch fails at bind time.
        target.lvChooseMusicList = Utils.findRequiredViewAsType(source, R.id.lvChooseMusicList, "field 'lvChooseMusicList'", ListView.class);
        target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tlTitle, "field 'tlTitle'", TitleLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicActivity target = this.target;
        // A second unbind throws, because the first one clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvChooseMusicList = null;
        target.tlTitle = null;
    }
}
