/*
 * MVP view contract for loading indicators, string list content and messages.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.gallery;

import com.arellomobile.mvp.MvpView;

import java.util.List;

public interface GalleryView extends MvpView {

    void showLoading();

    void hideLoading();

    void displayContent(List<String> repos);

    void showMsg(String msg);

}
