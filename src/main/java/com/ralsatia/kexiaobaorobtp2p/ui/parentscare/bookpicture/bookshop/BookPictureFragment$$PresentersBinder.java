/*
 * Tells Moxy which presenter fields BookPictureFragment has and how to fill them; the list holds a
 * single entry, for mBookPresener. Moxy reads getPresenterFields, gets a presenter either from
 * providePresenter or from its own store, and passes it to bind, which assigns the fragment's
 * field.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.bookshop;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.BookPresenter;

import java.util.ArrayList;
import java.util.List;

public class BookPictureFragment$$PresentersBinder extends PresenterBinder<BookPictureFragment> {
    @Override
    public List<PresenterField<BookPictureFragment>> getPresenterFields() {
        List<PresenterField<BookPictureFragment>> presenters = new ArrayList<>();
        
        presenters.add(new BookPictureFragment$$PresentersBinder.mBookPresenerBinder());
        return presenters;
    }

    // mBookPresener presenter binder 
    public class mBookPresenerBinder extends PresenterField<BookPictureFragment> {
        public mBookPresenerBinder() {
            // Arguments are the field name, the LOCAL scope, no custom tag, and the presenter
            // class.
            super("mBookPresener", PresenterType.LOCAL, null, BookPresenter.class);
        }


        @Override
        public void bind(BookPictureFragment target, MvpPresenter presenter) {
            // The cast relies on the presenter being the BookPresenter that providePresenter
            // creates.
            target.mBookPresener = (BookPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BookPictureFragment delegated) {
            // A new BookPresenter is created only when Moxy has no stored presenter to reuse.
            return new BookPresenter();
        }
    }
}
