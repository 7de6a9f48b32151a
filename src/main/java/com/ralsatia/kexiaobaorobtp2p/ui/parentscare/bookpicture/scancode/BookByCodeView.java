/*
 * Declares the commands the book-by-code presenter sends its screen: loading, shelf step, home
 * navigation, and text or resource messages.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.scancode;

import com.arellomobile.mvp.MvpView;

public interface BookByCodeView extends MvpView {

    void showLoading();

    void hideLoading();

    void addBookShelf();

    void navigateToHome();

    void showMsg(String msg);

    void showMsg(int msg);
}
