package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.mybook;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.BookPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives Moxy the one presenter field of MyBookShelfFragment (its generated companion).
 */
public class MyBookShelfFragment$$PresentersBinder extends PresenterBinder<MyBookShelfFragment> {
    @Override
    public List<PresenterField<MyBookShelfFragment>> getPresenterFields() {
        List<PresenterField<MyBookShelfFragment>> presenters = new ArrayList<>();
        presenters.add(new mBookPresenerBinder());
        return presenters;
    }

    public class mBookPresenerBinder extends PresenterField<MyBookShelfFragment> {
        public mBookPresenerBinder() {
            super("mBookPresener", PresenterType.LOCAL, null, BookPresenter.class);
        }

        @Override
        public void bind(MyBookShelfFragment target, MvpPresenter presenter) {
            target.mBookPresener = (BookPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MyBookShelfFragment delegated) {
            return new BookPresenter();
        }
    }
}
