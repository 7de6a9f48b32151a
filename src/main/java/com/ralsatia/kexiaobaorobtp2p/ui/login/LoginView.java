package com.ralsatia.kexiaobaorobtp2p.ui.login;

import com.arellomobile.mvp.MvpView;

/**
 * This is the Moxy view contract. Calls go through LoginView$$State, which replays them to views
 * that attach later.
 */
public interface LoginView extends MvpView {
    /**
     * 登录验证
     *
     * @param username
     * @param password
     */
    void loginValidate(String username, String password);

    /**
     * 显示加载
     */
    void showLoading();

     /**
     * 隐藏加载
     */
    void hideLoading();

    /**
     * 导航到主界面
     */
    void navigateToHome();

    /**
     * 提示信息
     * @param msg
     */
    void showMsg(String msg);

    /**
     * 提示信息
     * @param msgID
     */
    void showMsg(int msgID);

}
