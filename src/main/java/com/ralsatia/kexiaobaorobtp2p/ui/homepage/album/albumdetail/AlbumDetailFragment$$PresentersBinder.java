/*
 * Tells the MVP library how to fill the fragment's injected presenter field. It lists one field
 * descriptor, which creates an AlbumDetailPresenter and assigns it to detailPresenter.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumdetail;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AlbumDetailFragment$$PresentersBinder extends PresenterBinder<AlbumDetailFragment> {
    @Override
    public List<PresenterField<AlbumDetailFragment>> getPresenterFields() {

        List<PresenterField<AlbumDetailFragment>> presenters = new ArrayList<>();
        presenters.add(new detailPresenterBinder());
        return presenters;
    }

    public class detailPresenterBinder extends PresenterField<AlbumDetailFragment> {
        public detailPresenterBinder() {
            // The arguments are the field name, the LOCAL presenter type, a null tag and the
            // presenter class.
            super("detailPresenter", PresenterType.LOCAL, null, AlbumDetailPresenter.class);
        }

        @Override
        public void bind(AlbumDetailFragment target, MvpPresenter presenter) {
            // Because the fragment's field is assigned directly from this class, detailPresenter
            // must not be private.
            target.detailPresenter= (AlbumDetailPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AlbumDetailFragment target) {
            return new AlbumDetailPresenter();
        }
    }
}
