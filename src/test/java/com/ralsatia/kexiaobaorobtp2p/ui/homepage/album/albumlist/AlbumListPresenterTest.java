package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.content.CatalogueServer;
import com.ralsatia.kexiaobaorobtp2p.model.ApkInfoResponse;
import com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.AlbumActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.homepage.factory.Factory;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlbumListPresenterTest {
    @Rule
    public CatalogueServer server = new CatalogueServer();

    private final List<Album> albums = new ArrayList<>();
    private boolean error;
    private int answers;

    private final AlbumListIView view = new AlbumListIView() {
        @Override
        public void showAlbum(List<Album> list) {
            albums.addAll(list);
        }

        @Override
        public void showErrorView() {
            error = true;
        }

        @Override
        public void loadData() {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void loadingDismiss() {
        }
    };

    private AlbumListPresenter presenter() {
        AlbumListPresenter presenter = new AlbumListPresenter();
        presenter.attachView(view);
        return presenter;
    }

    private static ApkInfoResponse.ApkInfo.Data channel(String category, String word) {
        return new Gson().fromJson("{\"bak1\":\"" + category + "\",\"bak2\":\"" + word + "\"}", ApkInfoResponse.ApkInfo.Data.class);
    }

    @Test
    public void searchFindsAlbumsByName() throws Exception {
        presenter().requestAlbum(channel("6", "童话"), 1);
        CatalogueServer.awaitMain(() -> !albums.isEmpty());

        assertEquals(2, albums.size());
        assertEquals("安徒生童话精选", albums.get(0).getAlbumTitle());
        assertEquals("格林童话", albums.get(1).getAlbumTitle());
    }

    @Test
    public void searchThatFindsNothingLeavesTheListEmpty() throws Exception {
        AlbumListPresenter presenter = presenter();
        presenter.requestAlbum(channel("6", "恐龙"), 1);
        // a page the server has, asked after the empty one, shows the empty one was dropped and not an error
        presenter.requestAlbum(channel("6", "儿歌"), 1);
        CatalogueServer.awaitMain(() -> !albums.isEmpty());

        assertEquals(2, albums.size());
        assertFalse(error);
    }

    @Test
    public void theAlbumScreenOpensOnAChannelAndListsItsAlbums() throws Exception {
        Activity home = Robolectric.setupActivity(Activity.class);
        Factory.createInstance(Factory.TYPE_XIMALAYA_ALBUM).PerformClick(home, channel("6", "童话"));
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        RecyclerView list = album.findViewById(R.id.recycler_view);
        CatalogueServer.awaitMain(() -> list.getAdapter().getItemCount() == 2);

        assertEquals(2, list.getAdapter().getItemCount());
        ImageView cover = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.album_icon);
        CatalogueServer.awaitMain(() -> cover.getDrawable() != null);
        assertNotNull(cover.getDrawable());
    }
}
