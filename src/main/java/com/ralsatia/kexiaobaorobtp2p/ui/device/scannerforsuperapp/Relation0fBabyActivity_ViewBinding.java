/*
 * Wires a Relation0fBabyActivity to its layout. The constructor finds the top bar, the recycler
 * list and the bind button under a root view and stores them in the target's fields. It also sends
 * debounced clicks on the button to the target's clickBindDevice. unbind undoes this once by
 * clearing the fields and the listener; a second call throws.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.device.scannerforsuperapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class Relation0fBabyActivity_ViewBinding implements Unbinder {
    private Relation0fBabyActivity target;

    /**
     * Keeps the bind button so unbind can still detach its click listener after the target's field
     * has been cleared.
     */
    private View view2131296482;

    @UiThread
    public Relation0fBabyActivity_ViewBinding(Relation0fBabyActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Relation0fBabyActivity_ViewBinding(final Relation0fBabyActivity target, View source) {
        this.target = target;

        View view;
        target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.relation_family_recycle, "field 'mRecycleView'", RecyclerView.class);
        // Fetched once as a plain View because the same view fills the field and gets the click
        // listener. findRequiredView fails with the quoted description if the id is missing.
        view = Utils.findRequiredView(source, R.id.btn_send_bind_device_button, "field 'mBtnBindDevice' and method 'clickBindDevice'");
        target.mBtnBindDevice = Utils.castView(view, R.id.btn_send_bind_device_button, "field 'mBtnBindDevice'", Button.class);
        view2131296482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickBindDevice();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Relation0fBabyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_view = null;
        target.mRecycleView = null;
        target.mBtnBindDevice = null;

        view2131296482.setOnClickListener(null);
        view2131296482 = null;
    }
}
