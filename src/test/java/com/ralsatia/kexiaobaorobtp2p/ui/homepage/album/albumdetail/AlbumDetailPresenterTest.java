package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumdetail;

import com.google.gson.Gson;
import com.ralsatia.kexiaobaorobtp2p.content.CatalogueServer;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AlbumDetailPresenterTest {
    @Rule
    public CatalogueServer server = new CatalogueServer();

    private final List<Track> tracks = new ArrayList<>();
    private String message;

    private final AlbumDetailView view = new AlbumDetailView() {
        @Override
        public void showTrack(List<Track> list) {
            tracks.addAll(list);
        }

        @Override
        public void showMsg(String msg) {
            message = msg;
        }

        @Override
        public void initData() {
        }

        @Override
        public void loadData() {
        }
    };

    private static Album album(long id) {
        return new Gson().fromJson("{\"id\":" + id + "}", Album.class);
    }

    @Test
    public void tracksOfAnAlbumComeInOrder() throws Exception {
        AlbumDetailPresenter presenter = new AlbumDetailPresenter();
        presenter.attachView(view);

        presenter.requestTrack(album(1002), 1);
        CatalogueServer.awaitMain(() -> !tracks.isEmpty());

        assertEquals(4, tracks.size());
        assertEquals("丑小鸭", tracks.get(0).getTrackTitle());
        assertEquals("拇指姑娘", tracks.get(3).getTrackTitle());
        assertNull(message);
    }

    @Test
    public void unknownAlbumShowsTheServersMessage() throws Exception {
        AlbumDetailPresenter presenter = new AlbumDetailPresenter();
        presenter.attachView(view);

        presenter.requestTrack(album(999), 1);
        CatalogueServer.awaitMain(() -> message != null);

        assertEquals("no album 999", message);
        assertEquals(0, tracks.size());
    }
}
