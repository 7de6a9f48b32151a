package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.player;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.model.Metadata;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlayerPresenterTest {
    private final List<String> shown = new ArrayList<>();

    private final PlayerView view = new PlayerView() {
        public void clickPlaypause() {}
        public void clickNext() {}
        public void clickPrevious() {}
        public void clickPlayMode() {}
        public void seek(int seekTime) {}
        public void volumeChange(int volume) {}
        public void showPause() { shown.add("pause"); }
        public void showPlay() { shown.add("play"); }
        public void showPlayMode(int mode) { shown.add("mode " + mode); }
        public void updatePlayInfo(Metadata metadata, int queueIndex) { shown.add(metadata.getTitle() + " " + queueIndex); }
        public void updatePosition(int curTime, int duration) {}
    };

    private static Metadata track(String id, String title) {
        Metadata metadata = new Metadata();
        metadata.setId(id);
        metadata.setTitle(title);
        return metadata;
    }

    @Test
    public void playerScreenFollowsTheControls() {
        PlayerPresenter presenter = new PlayerPresenter();
        presenter.attachView(view);
        presenter.onTakeView();
        AlbumPlayerManager manager = AlbumPlayerManager.getInstance();
        List<Metadata> album = Arrays.asList(track("1", "丑小鸭"), track("2", "小美人鱼"));

        manager.playAll(album, 1);
        assertTrue(manager.isPlaying());
        assertSame(album.get(1), manager.getPlayingMetadata());

        presenter.playpause();
        presenter.playpause();
        manager.changePlayIndex(0);

        assertEquals(Arrays.asList("pause", "play", "丑小鸭 0"), shown);
        assertEquals(0, manager.getPlayIndex());
    }

    @Test
    public void thePlaylistPageListsTheAlbumPlaying() {
        AlbumPlayerManager.getInstance().playAll(Arrays.asList(track("1", "丑小鸭"), track("2", "小美人鱼")), 0);
        FragmentActivity player = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AlbumPlayerListFragment list = new AlbumPlayerListFragment();
        player.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();

        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
    }
}
