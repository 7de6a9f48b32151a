/*
 * Lists the calls a presenter can make on the album list screen: start a load, show albums, and
 * signal loading or errors.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist;

import com.arellomobile.mvp.MvpView;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

public interface AlbumListIView extends MvpView {

    void loadData();

    void showAlbum(List<Album> albumList);

    void showLoading();

    void loadingDismiss();

    void showErrorView();

}
