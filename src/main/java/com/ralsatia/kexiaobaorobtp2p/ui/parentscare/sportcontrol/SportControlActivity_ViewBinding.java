/*
 * Wires SportControlActivity's annotated fields and its click method to views in the layout, and
 * unwires them later. The one-argument constructor searches from the activity's decor view. The
 * two-argument constructor fills the two pad fields and the text field, then attaches a listener
 * to each of the three buttons that forwards the click to onClick. unbind clears all of this and
 * may run only once.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.sportcontrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;

public class SportControlActivity_ViewBinding implements Unbinder {
    private SportControlActivity target;
    
    /**
     * Each button view is kept only so unbind can detach its click listener.
     */
    private View view2131296373;
    private View view2131296378;
    private View view2131296375;
    
    @UiThread
    public SportControlActivity_ViewBinding(SportControlActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public SportControlActivity_ViewBinding(final SportControlActivity target, View source) {
        this.target = target;
        
        View view;
        
        // Each lookup fails if the view is missing or has another type, and the quoted text names
        // the field or method in that error.
        target.mSportImg = Utils.findRequiredViewAsType(source,
                R.id.sport_action_control, "field 'mSportImg'", DirectControlCiclrImageView.class);
        target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_action_control,
                "field 'mHeadImg'", DirectControlCiclrImageView.class);
        target.mMessageText = Utils.findRequiredViewAsType(source, R.id.message_text,
                "field 'mMessageText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_charge_battery_btn, "method 'onClick'");
        view2131296373 = view;
        // DebouncingOnClickListener ignores repeat clicks that follow in quick succession, so one
        // tap on a command button sends its command once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_origin_btn, "method 'onClick'");
        view2131296378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_img_btn, "method 'onClick'");
        view2131296375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }
    
    @CallSuper
    @Override
    public void unbind() {
        SportControlActivity target = this.target;
        // target is set to null on the first call, so a second unbind throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.mSportImg = null;
        target.mHeadImg = null;
        target.mMessageText = null;
        
        // Removing the listeners stops the button views from holding references back to the
        // activity.
        view2131296373.setOnClickListener(null);
        view2131296373 = null;
        view2131296378.setOnClickListener(null);
        view2131296378 = null;
        view2131296375.setOnClickListener(null);
        view2131296375 = null;
    }
}
