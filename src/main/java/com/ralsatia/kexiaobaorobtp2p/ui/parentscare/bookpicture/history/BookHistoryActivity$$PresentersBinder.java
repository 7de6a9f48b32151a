/*
 * Tells the MVP library how to fill BookHistoryActivity's presenter field. getPresenterFields
 * returns one descriptor for mBookPresener, declared LOCAL with no tag. Each activity therefore
 * gets its own BookHistoryPresenter, built by providePresenter, instead of a shared instance. When
 * the library attaches, bind casts the presenter and writes it straight into the activity's public
 * field, so that field has to stay visible to this class.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.history;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class BookHistoryActivity$$PresentersBinder extends PresenterBinder<BookHistoryActivity> {
  @Override
  public List<PresenterField<BookHistoryActivity>> getPresenterFields() {
    List<PresenterField<BookHistoryActivity>> presenters = new ArrayList<>(1);
    presenters.add(new mBookPresenerBinder());
    return presenters;
  }


  /**
   * Bind presenter BookHistoryPresenter to field BookHistoryActivity#mBookPresener
   */
  public class mBookPresenerBinder extends PresenterField<BookHistoryActivity> {
    public mBookPresenerBinder() {
      super("mBookPresener", PresenterType.LOCAL, null, BookHistoryPresenter.class);
    }

    @Override
    public void bind(BookHistoryActivity target, MvpPresenter presenter) {
      target.mBookPresener = (BookHistoryPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(BookHistoryActivity delegate) {
      return new BookHistoryPresenter();

    }
  }
}
