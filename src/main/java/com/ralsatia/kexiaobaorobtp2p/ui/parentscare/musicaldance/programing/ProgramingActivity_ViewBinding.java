/*
 * Binds the dance programming activity's layout views to that activity's fields, and sends clicks
 * on fifteen of them to the activity's single onClick method. The two-argument constructor finds
 * each view under a source root, checks its type and stores it on the target. Each clickable view
 * is also kept in a field of its own so its listener can be removed later. unbind undoes all of
 * this and may run only once per binding; afterwards the activity's view fields are null, so the
 * activity must not use them.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.programing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds the wiring between one ProgramingActivity and its views; create it once the layout is in
 * place and call unbind when the activity is torn down.
 */
public class ProgramingActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is set to null in unbind, and that null is how a second unbind
     * call is detected.
     */
    private ProgramingActivity target;

    /**
     * Each of these fifteen fields keeps one view that was given a click listener, so unbind can
     * clear that listener; the seven views bound without a listener are not kept here.
     */
    private View view2131297065;
    private View view2131297745;
    private View view2131297746;
    private View view2131297742;
    private View view2131296449;
    private View view2131296454;
    private View view2131296445;
    private View view2131296446;
    private View view2131296450;
    private View view2131296451;
    private View view2131296447;
    private View view2131296448;
    private View view2131296452;
    private View view2131296453;
    private View view2131296455;

    /**
     * Uses the window's decor view as the search root, so every id must be found within the
     * activity's whole window; call it only after the content view has been set, or the lookups
     * fail.
     */
    @UiThread
    public ProgramingActivity_ViewBinding(ProgramingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required view is looked up by id under source, and a missing id or a view of the wrong
     * class throws at once rather than leaving a null field; the quoted description names the
     * field and method in that error message.
     */
    @UiThread
    public ProgramingActivity_ViewBinding(final ProgramingActivity target, View source) {
        // Stored first because unbind depends on it to detect a repeated call and to reach the
        // fields it must clear.
        this.target = target;

        View view;
        // Found as a plain View first because the same reference is needed both for the typed
        // field and for attaching the click listener.
        view = Utils.findRequiredView(source, R.id.ivProgramingTitleLeft, "field 'ivProgramingTitleLeft' and method 'onClick'");
        // castView checks the view against ImageView and fails with the field description if the
        // layout declares another class there.
        target.ivProgramingTitleLeft = Utils.castView(view, R.id.ivProgramingTitleLeft, "field 'ivProgramingTitleLeft'", ImageView.class);
        // Kept so unbind can detach this listener; the local variable view is reused for the next
        // lookup.
        view2131297065 = view;
        // The debouncing listener drops a click that comes in right after another before calling
        // doClick, so a quick double tap reaches onClick only once; every clickable view forwards
        // to the same onClick, which must tell the views apart by the View argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound with no listener, so only the type-checked lookup is needed and no reference is
        // kept in this class.
        target.tvProgramingTitleCenter = Utils.findRequiredViewAsType(source, R.id.tvProgramingTitleCenter, "field 'tvProgramingTitleCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvProgramingTitleRight, "field 'tvProgramingTitleRight' and method 'onClick'");
        target.tvProgramingTitleRight = Utils.castView(view, R.id.tvProgramingTitleRight, "field 'tvProgramingTitleRight'", TextView.class);
        view2131297745 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvProgramingTitleTry, "field 'tvProgramingTitleTry' and method 'onClick'");
        target.tvProgramingTitleTry = Utils.castView(view, R.id.tvProgramingTitleTry, "field 'tvProgramingTitleTry'", TextView.class);
        view2131297746 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.givProgramingTips = Utils.findRequiredViewAsType(source, R.id.givProgramingTips, "field 'givProgramingTips'", GifImageView.class);
        view = Utils.findRequiredView(source, R.id.tvProgramingChooseMusic, "field 'tvProgramingChooseMusic' and method 'onClick'");
        target.tvProgramingChooseMusic = Utils.castView(view, R.id.tvProgramingChooseMusic, "field 'tvProgramingChooseMusic'", TextView.class);
        view2131297742 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The pattern repeats for each action button: look up, cast to Button, keep the reference,
        // then attach a debounced listener that forwards to onClick.
        view = Utils.findRequiredView(source, R.id.btProgramingActionLeft90, "field 'btProgramingAction90' and method 'onClick'");
        target.btProgramingAction90 = Utils.castView(view, R.id.btProgramingActionLeft90, "field 'btProgramingAction90'", Button.class);
        view2131296449 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btProgramingActionRight90, "field 'btProgramingAction180' and method 'onClick'");
        target.btProgramingAction180 = Utils.castView(view, R.id.btProgramingActionRight90, "field 'btProgramingAction180'", Button.class);
        view2131296454 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btProgramingActionBefore1, "field 'btProgramingActionBefore1' and method 'onClick'");
        target.btProgramingActionBefore1 = Utils.castView(view, R.id.btProgramingActionBefore1, "field 'btProgramingActionBefore1'", Button.class);
        view2131296445 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btProgramingActionBefore2, "field 'btProgramingActionBefore2' and method 'onClick'");
        target.btProgramingActionBefore2 = Utils.castView(view, R.id.btProgramingActionBefore2, "field 'btProgramingActionBefore2'", Button.class);
        view2131296446 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btProgramingActionRear1, "field 'btProgramingActionRear1' and method 'onClick'");
        target.btProgramingActionRear1 = Utils.castView(view, R.id.btProgramingActionRear1, "field 'btProgramingActionRear1'", Button.class);
        view2131296450 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btProgramingActionRear2, "field 'btProgramingActionRear2' and method 'onClick'");
        target.btProgramingActionRear2 = Utils.castView(view, R.id.btProgramingActionRear2, "field 'btProgramingActionRear2'", Button.class);
        view2131296451 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btProgramingActionLeft1, "field 'btProgramingActionLeft1' and method 'onClick'");
        target.btProgramingActionLeft1 = Utils.castView(view, R.id.btProgramingActionLeft1, "field 'btProgramingActionLeft1'", Button.class);
        view2131296447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btProgramingActionLeft2, "field 'btProgramingActionLeft2' and method 'onClick'");
        target.btProgramingActionLeft2 = Utils.castView(view, R.id.btProgramingActionLeft2, "field 'btProgramingActionLeft2'", Button.class);
        view2131296448 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btProgramingActionRight1, "field 'btProgramingActionRight1' and method 'onClick'");
        target.btProgramingActionRight1 = Utils.castView(view, R.id.btProgramingActionRight1, "field 'btProgramingActionRight1'", Button.class);
        view2131296452 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btProgramingActionRight2, "field 'btProgramingActionRight2' and method 'onClick'");
        target.btProgramingActionRight2 = Utils.castView(view, R.id.btProgramingActionRight2, "field 'btProgramingActionRight2'", Button.class);
        view2131296453 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btProgramingActionRotate, "field 'btProgramingActionRotate' and method 'onClick'");
        target.btProgramingActionRotate = Utils.castView(view, R.id.btProgramingActionRotate, "field 'btProgramingActionRotate'", Button.class);
        view2131296455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining containers and lists have no click binding here; any item or selection
        // listeners on them are the activity's own concern.
        target.llProgramingAction = Utils.findRequiredViewAsType(source, R.id.llProgramingAction, "field 'llProgramingAction'", LinearLayout.class);
        target.lvProgramingMusicList = Utils.findRequiredViewAsType(source, R.id.lvProgramingMusicList, "field 'lvProgramingMusicList'", ListView.class);
        target.tvProgramingMusicName = Utils.findRequiredViewAsType(source, R.id.tvProgramingMusicName, "field 'tvProgramingMusicName'", TextView.class);
        target.lvProgramingChooseList = Utils.findRequiredViewAsType(source, R.id.lvProgramingChooseList, "field 'lvProgramingChooseList'", ListView.class);
        target.vfProgramingSwitch = Utils.findRequiredViewAsType(source, R.id.vfProgramingSwitch, "field 'vfProgramingSwitch'", ViewFlipper.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgramingActivity target = this.target;
        // A second unbind call finds the target already cleared and throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so this binding no longer refers to the activity, even
        // while the rest of the teardown runs.
        this.target = null;

        // The activity's fields are set back to null so the activity stops holding its view tree;
        // its code must treat them as unusable from here on.
        target.ivProgramingTitleLeft = null;
        target.tvProgramingTitleCenter = null;
        target.tvProgramingTitleRight = null;
        target.tvProgramingTitleTry = null;
        target.givProgramingTips = null;
        target.tvProgramingChooseMusic = null;
        target.btProgramingAction90 = null;
        target.btProgramingAction180 = null;
        target.btProgramingActionBefore1 = null;
        target.btProgramingActionBefore2 = null;
        target.btProgramingActionRear1 = null;
        target.btProgramingActionRear2 = null;
        target.btProgramingActionLeft1 = null;
        target.btProgramingActionLeft2 = null;
        target.btProgramingActionRight1 = null;
        target.btProgramingActionRight2 = null;
        target.btProgramingActionRotate = null;
        target.llProgramingAction = null;
        target.lvProgramingMusicList = null;
        target.tvProgramingMusicName = null;
        target.lvProgramingChooseList = null;
        target.vfProgramingSwitch = null;

        // Each listener is removed before its reference is dropped, because the anonymous listener
        // captures the activity, and a view that outlived this binding would otherwise keep the
        // activity reachable and could still call onClick.
        view2131297065.setOnClickListener(null);
        view2131297065 = null;
        view2131297745.setOnClickListener(null);
        view2131297745 = null;
        view2131297746.setOnClickListener(null);
        view2131297746 = null;
        view2131297742.setOnClickListener(null);
        view2131297742 = null;
        view2131296449.setOnClickListener(null);
        view2131296449 = null;
        view2131296454.setOnClickListener(null);
        view2131296454 = null;
        view2131296445.setOnClickListener(null);
        view2131296445 = null;
        view2131296446.setOnClickListener(null);
        view2131296446 = null;
        view2131296450.setOnClickListener(null);
        view2131296450 = null;
        view2131296451.setOnClickListener(null);
        view2131296451 = null;
        view2131296447.setOnClickListener(null);
        view2131296447 = null;
        view2131296448.setOnClickListener(null);
        view2131296448 = null;
        view2131296452.setOnClickListener(null);
        view2131296452 = null;
        view2131296453.setOnClickListener(null);
        view2131296453 = null;
        view2131296455.setOnClickListener(null);
        view2131296455 = null;
    }
}
