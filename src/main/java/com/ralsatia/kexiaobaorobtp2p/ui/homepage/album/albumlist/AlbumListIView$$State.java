/*
 * Buffers every call made on the album list view so the presenter can issue view calls whether or
 * not a view is attached. Each interface method wraps its arguments in a command object and
 * records it in mViewCommands. It then forwards the call to each view in mViews and reports the
 * command as applied. All five commands use AddToEndStrategy, so each call is appended to the
 * queue rather than replacing earlier ones. A view that attaches later is brought up to date by
 * replaying the queued commands through their apply methods in order.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

/**
 * The presenter's getViewState() returns this object, so it must implement every AlbumListIView
 * method and route each one through a command.
 */
public class AlbumListIView$$State extends MvpViewState<com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView> implements com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView {

  @Override
  public void loadData() {
    com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView$$State.LoadDataCommand loadDataCommand
            = new com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView$$State.LoadDataCommand();
    // The command is recorded before the early return below, so a call made while no view is
    // attached is still kept and replayed once one attaches.
    mViewCommands.beforeApply(loadDataCommand);

    // With no attached view nothing is forwarded and afterApply is skipped, so queuing the command
    // is the only effect.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    // Every attached view receives the same call, in the iteration order of mViews.
    for(com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView view : mViews) {
      view.loadData();
    }

    // Lets the command's strategy react after delivery; under AddToEndStrategy the queued entry
    // stays for later replay.
    mViewCommands.afterApply(loadDataCommand);
  }

  @Override
  public void showAlbum(List<Album> albumList) {
    com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView$$State.ShowAlbumCommand showAlbumCommand
            = new com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView$$State.ShowAlbumCommand(albumList);
    mViewCommands.beforeApply(showAlbumCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView view : mViews) {
      view.showAlbum(albumList);
    }

    mViewCommands.afterApply(showAlbumCommand);
  }

  @Override
  public void showLoading() {
    com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView$$State.ShowLoadingCommand showLoadingCommand
            = new com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView$$State.ShowLoadingCommand();
    mViewCommands.beforeApply(showLoadingCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView view : mViews) {
      view.showLoading();
    }

    mViewCommands.afterApply(showLoadingCommand);
  }

  @Override
  public void loadingDismiss() {
    com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView$$State.LoadingDismissCommand loadingDismissCommand
            = new com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView$$State.LoadingDismissCommand();
    mViewCommands.beforeApply(loadingDismissCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView view : mViews) {
      view.loadingDismiss();
    }

    mViewCommands.afterApply(loadingDismissCommand);
  }

  @Override
  public void showErrorView() {
    com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView$$State.ShowErrorViewCommand showErrorViewCommand
            = new com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView$$State.ShowErrorViewCommand();
    mViewCommands.beforeApply(showErrorViewCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView view : mViews) {
      view.showErrorView();
    }

    mViewCommands.afterApply(showErrorViewCommand);
  }

  /**
   * Replays loadData on a view. Because each call is appended, a view attaching later runs
   * loadData once for every queued call.
   */
  public class LoadDataCommand extends ViewCommand<com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView> {
    LoadDataCommand() {
      super("loadData", AddToEndStrategy.class);
    }

    @Override
    public void apply(com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView mvpView) {
      mvpView.loadData();
    }
  }

  public class ShowAlbumCommand extends ViewCommand<com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView> {
    /**
     * Holds the albums to hand to showAlbum when the command is applied or replayed.
     */
    public final List<Album> albumList;

    ShowAlbumCommand(List<Album> albumList) {
      super("showAlbum", AddToEndStrategy.class);
      this.albumList = albumList;
    }

    @Override
    public void apply(com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView mvpView) {
      mvpView.showAlbum(albumList);
    }
  }

  /**
   * Replays showLoading with no arguments.
   */
  public class ShowLoadingCommand extends ViewCommand<com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView> {
    ShowLoadingCommand() {
      super("showLoading", AddToEndStrategy.class);
    }

    @Override
    public void apply(com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView mvpView) {
      mvpView.showLoading();
    }
  }

  /**
   * Replays loadingDismiss with no arguments.
   */
  public class LoadingDismissCommand extends ViewCommand<com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView> {
    LoadingDismissCommand() {
      super("loadingDismiss", AddToEndStrategy.class);
    }

    @Override
    public void apply(com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView mvpView) {
      mvpView.loadingDismiss();
    }
  }

  /**
   * Replays showErrorView, so a view attaching after a failed request still receives the error
   * call.
   */
  public class ShowErrorViewCommand extends ViewCommand<com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView> {
    ShowErrorViewCommand() {
      super("showErrorView", AddToEndStrategy.class);
    }

    @Override
    public void apply(com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListIView mvpView) {
      mvpView.showErrorView();
    }
  }
}
