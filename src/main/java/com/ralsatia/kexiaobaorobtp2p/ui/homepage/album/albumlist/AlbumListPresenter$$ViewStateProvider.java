/*
 * Supplies the presenter's view state: each call creates a fresh AlbumListIView$$State, which then
 * queues and forwards the presenter's view calls.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AlbumListPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView$$State();
  }
}
