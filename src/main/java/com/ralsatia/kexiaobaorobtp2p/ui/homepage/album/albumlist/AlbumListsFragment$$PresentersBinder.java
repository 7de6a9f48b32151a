/*
 * Tells the MVP library which field of AlbumListsFragment receives a presenter and how to create
 * it. getPresenterFields returns one entry. The library asks that entry for an AlbumListPresenter
 * through providePresenter and stores it in the fragment through bind.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AlbumListsFragment$$PresentersBinder extends PresenterBinder<com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListsFragment> {

  @Override
  public List<PresenterField<com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListsFragment>> getPresenterFields() {
    List<PresenterField<com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListsFragment>> presenters = new ArrayList<>();

    presenters.add(new com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListsFragment$$PresentersBinder.presenterBinder());

    return presenters;
  }

  public class presenterBinder extends PresenterField<com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListsFragment> {
    public presenterBinder() {
      // Names the target field "presenter", scopes it as LOCAL to this fragment rather than
      // sharing it globally, and gives no explicit tag.
      super("presenter", PresenterType.LOCAL, null, com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListPresenter.class);
    }
    @Override
    public void bind(com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListsFragment target, MvpPresenter presenter) {
      // The cast holds because providePresenter only ever returns an AlbumListPresenter; the field
      // must stay visible to this package for the assignment.
      target.presenter = (com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListsFragment delegated) {
      // Creates a new presenter on each call and uses nothing from the fragment passed in.
      return new com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist.AlbumListPresenter();
    }
  }
}
