/*
 * Commands the presenter sends to the book screen: loading on or off, book info ready, the read
 * count result, and messages.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.bookinfo;

import com.arellomobile.mvp.MvpView;

public interface BookInfoView extends MvpView {
    void showLoading();

    void hideLoading();

    void getBookInfo();

    void addBookReadCount(boolean isSuccess);

    void showMsg(String msg);

    void showMsg(int msg);

}
