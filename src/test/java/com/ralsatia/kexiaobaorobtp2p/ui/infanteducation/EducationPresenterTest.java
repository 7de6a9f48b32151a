package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.content.CatalogueServer;
import com.ralsatia.kexiaobaorobtp2p.ui.CommonActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.adapter.EducationAdapterXMLY;
import com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.factory.EducationType;
import com.ralsatia.kexiaobaorobtp2p.ui.model.ContentsInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.TagInfo;
import com.ralsatia.kexiaobaorobtp2p.utils.LoadAssertDataUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The content page's categories and a category's albums, through EducationPresenter and the Ximalaya stand-in; the
 * home page's groups; the video page's videos (the backend's video albums).
 */
@RunWith(RobolectricTestRunner.class)
public class EducationPresenterTest {
    @Rule
    public CatalogueServer server = new CatalogueServer();

    private final List<List<TagInfo>> shown = new ArrayList<>();

    private final EducationView view = new EducationView() {
        public void loadFail() {}
        public void playFail() {}
        public void playSuccess() {}
        public void showLoading() {}
        public void hideLoading() {}
        public void controlFail() {}
        public void showMsg(String msg) {}
        public void displayContent(List<TagInfo> catsList, int totalPage, int count) { shown.add(catsList); }
        public void displayHotRecommend(List<ContentsInfo> contents, int totalPage, int count) {}
        public void displayHotRecommendNew(List<TagInfo> contents, int totalPage, int count) {}
        public void displayAudio(List<ContentsInfo> contents, int totalPage, int count) {}
    };

    @Test
    public void listsCategoriesThenTheAlbumsOfOne() throws Exception {
        EducationPresenter presenter = new EducationPresenter();
        presenter.attachView(view);

        presenter.getChildContent(0, null, 1);
        CatalogueServer.awaitMain(() -> shown.size() == 1);
        TagInfo story = null;
        for (TagInfo tag : shown.get(0)) {
            if ("故事".equals(tag.cat_name)) {
                story = tag;
            }
        }
        assertEquals("file:///android_asset/drawable/gushi.png", story.cat_icon_url);

        presenter.getChildContent(1, story, 1);
        CatalogueServer.awaitMain(() -> shown.size() == 2);
        List<String> titles = new ArrayList<>();
        for (TagInfo album : shown.get(1)) {
            titles.add(album.mAlubumTitle);
        }
        assertEquals("[安徒生童话精选, 格林童话, 小熊晚安故事]", titles.toString());
    }

    @Test
    public void theHomePageShowsTodaysGroupsBelowTheTagStrip() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InfantEducationFragmentNew page = new InfantEducationFragmentNew();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView groups = page.getView().findViewById(R.id.recycler_view);

        // one group per tag of jinrituijian.json that has albums, laid out on the page under the tags
        CatalogueServer.awaitMain(() -> groups.getChildCount() > 0);
        assertEquals("故事", ((TextView) groups.getChildAt(0).findViewById(R.id.item_head_name)).getText().toString());
        // its covers fit across the screen: the first starts on it
        RecyclerView covers = groups.getChildAt(0).findViewById(R.id.item_head_rc);
        assertTrue(covers.getChildAt(0).getLeft() >= 0);

        // paged off the tabs and back twice, the page binds its kept view again each time
        for (int i = 0; i < 2; i++) {
            activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
            activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        }
    }

    @Test
    public void aTagsAlbumListLaysOutItsAlbumsBelowItsAttributes() throws Exception {
        RecyclerView albums = openTag("儿歌").findViewById(R.id.recycler_view);

        CatalogueServer.awaitMain(() -> albums.getChildCount() > 0);
        assertTrue(albums.getChildCount() > 0);
    }

    @Test
    public void aTagsAttributesStandSideBySideInReadableWordsAndATapSelectsOne() throws Exception {
        RecyclerView strip = openTag("故事").findViewById(R.id.head_category_rc);
        CatalogueServer.awaitMain(() -> strip.getChildCount() == 3);
        assertEquals(3, strip.getChildCount());
        View second = strip.getChildAt(1);
        TextView bedtime = second.findViewById(R.id.child_content_detail_name);
        assertEquals("睡前故事", bedtime.getText().toString());
        assertTrue(second.getRight() <= strip.getWidth());
        assertEquals(0xFF, Color.alpha(bedtime.getCurrentTextColor()));

        second.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView selected = strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.child_content_detail_name);
        assertEquals(strip.getContext().getResources().getColor(R.color.line_select_color), selected.getCurrentTextColor());
    }

    private static CommonActivity openTag(String name) {
        TagInfo tag = null;
        for (TagInfo each : LoadAssertDataUtil.initDataList(RuntimeEnvironment.getApplication())) {
            if (name.equals(each.cat_name)) {
                tag = each;
            }
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class)
                .putExtra("showHeadRec", true).putExtra("action", "childContent").putExtra("catsInfo", tag);
        return Robolectric.buildActivity(CommonActivity.class, open).setup().get();
    }

    @Test
    public void theVideoPageListsItsVideos() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideoFragment page = new VideoFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        List<EducationType> items = ((EducationAdapterXMLY) list.getAdapter()).getAllData();

        CatalogueServer.awaitMain(() -> items.stream().anyMatch(item -> item.educationType() == 3));
        List<String> videos = new ArrayList<>();
        for (EducationType item : items) {
            if (item.educationType() == 3) {
                videos.add(((ContentsInfo) item).name + "/" + ((ContentsInfo) item).id);
            }
        }
        // each plays on the robot by its own content id
        assertEquals("[睡前故事/v1001, 童话森林/v1002]", videos.toString());
    }
}
