/*
 * Binds a LoginActivity to its layout. The constructor looks up each required view by id, stores
 * it in the activity's fields, and attaches debounced click listeners that forward to the
 * activity's handlers. The four clickable views are also kept here so unbind can detach their
 * listeners. Call unbind at most once: it nulls the activity's view fields and the kept views, and
 * a second call throws.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private LoginActivity target;

    /**
     * The clickable views are kept here so unbind can still reach them to remove their listeners
     * after the activity's fields are cleared.
     */
    private View visionImgView;
    private View signInButtonView;
    private View regButtonView;
    private View forgetTvView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the window's decor view, so the content view must already be set; otherwise a
        // required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ImmersionTopView.class);
        target.edUsername = Utils.findRequiredViewAsType(source, R.id.ed_username, "field 'edUsername'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        // One lookup serves both the vision_img field and its click handler. The description names
        // both uses, so the error raised for a missing view reports them.
        View view = Utils.findRequiredView(source, R.id.vision_img, "field 'vision_img' and method 'visionPassWord'");
        target.vision_img = Utils.castView(view, R.id.vision_img, "field 'vision_img'", ImageView.class);
        visionImgView = view;
        // The debouncing listener ignores a click until it has re-enabled itself after the
        // previous one, so a quick double tap reaches visionPassWord once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.visionPassWord();
            }
        });
        target.mIvTextLogo = Utils.findRequiredViewAsType(source, R.id.iv_text_logo, "field 'mIvTextLogo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_sign_in_button, "field 'mBtnSignInButton' and method 'clickLogin'");
        target.mBtnSignInButton = Utils.castView(view, R.id.btn_sign_in_button, "field 'mBtnSignInButton'", Button.class);
        signInButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reg_button, "field 'mBtnRegButton' and method 'clickRegister'");
        target.mBtnRegButton = Utils.castView(view, R.id.btn_reg_button, "field 'mBtnRegButton'", Button.class);
        regButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRegister();
            }
        });
        // forget_tv only forwards clicks to clickForgetPSW; the activity has no field for it, so
        // nothing is assigned.
        view = Utils.findRequiredView(source, R.id.forget_tv, "method 'clickForgetPSW'");
        forgetTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickForgetPSW();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Clearing target first makes a repeated unbind fail fast here instead of running the
        // cleanup twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_view = null;
        target.edUsername = null;
        target.password = null;
        target.vision_img = null;
        target.mIvTextLogo = null;
        target.mBtnSignInButton = null;
        target.mBtnRegButton = null;

        // Removing the listeners drops their hold on the activity they captured as target.
        visionImgView.setOnClickListener(null);
        visionImgView = null;
        signInButtonView.setOnClickListener(null);
        signInButtonView = null;
        regButtonView.setOnClickListener(null);
        regButtonView = null;
        forgetTvView.setOnClickListener(null);
        forgetTvView = null;
    }
}
