/*
 * Tells the MVP library how to fill PlayerFragment's presenter field. It declares one presenter
 * field, which is created as a new PlayerPresenter and written into the fragment by bind.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.player;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class PlayerFragment$$PresentersBinder extends PresenterBinder<PlayerFragment> {

    public class presenterBinder extends PresenterField<PlayerFragment> {
        public presenterBinder() {
            // Field name "presenter", LOCAL type and no tag; PlayerPresenter.class is the
            // presenter class the library is told to use.
            super("presenter", PresenterType.LOCAL, null, PlayerPresenter.class);
        }

        @Override
        public void bind(PlayerFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter only ever creates a PlayerPresenter.
            target.presenter = ((PlayerPresenter) presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(PlayerFragment target) {
            return new PlayerPresenter();
        }
    }

    @Override
    public List<PresenterField<PlayerFragment>> getPresenterFields() {
        List<PresenterField<PlayerFragment>> presenters = new ArrayList<PresenterField<PlayerFragment>>();
        // The returned list has exactly one entry, matching the single @InjectPresenter field.
        presenters.add(new presenterBinder());
        return presenters;
    }
}
