/*
 * Binds the four views of InfantEducationFragment by id; each one is found and type-checked before
 * it is stored in the fragment, and unbind sets all four fields back to null. A required view
 * missing from the layout makes the constructor fail at once instead of leaving a null field.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.CommonDefaultView;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class InfantEducationFragment_ViewBinding implements Unbinder {
    private InfantEducationFragment target;

    @UiThread
    public InfantEducationFragment_ViewBinding(InfantEducationFragment target, View source) {
        this.target = target;

        target.immersionTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'immersionTopView'", ImmersionTopView.class);
        target.mChildContentRv = Utils.findRequiredViewAsType(source, R.id.rv_child_content, "field 'mChildContentRv'", RecyclerView.class);
        target.mHotRecommendRv = Utils.findRequiredViewAsType(source, R.id.rv_hot_recommend, "field 'mHotRecommendRv'", RecyclerView.class);
        target.mDefaultView = Utils.findRequiredViewAsType(source, R.id.default_view, "field 'mDefaultView'", CommonDefaultView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfantEducationFragment target = this.target;
        // The target is cleared before the fields, so a second unbind call throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.immersionTopView = null;
        target.mChildContentRv = null;
        target.mHotRecommendRv = null;
        target.mDefaultView = null;
    }
}
