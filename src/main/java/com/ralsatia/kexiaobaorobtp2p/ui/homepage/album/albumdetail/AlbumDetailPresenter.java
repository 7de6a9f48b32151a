/*
 * Fetches one page of an album's tracks in ascending order through CommonRequest.getTracks and
 * reports the result through the view state. The view state forwards it to the fragment, or queues
 * it until a view is attached.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumdetail;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.HashMap;
import java.util.Map;

@InjectViewState
public class AlbumDetailPresenter extends MvpPresenter<AlbumDetailView> {

    /**
     * The page number is 1-based, as the fragment sends it. album must be non-null, because its id
     * is read first.
     */
    protected void requestTrack(Album album, int page) {
        Map<String, String> detailMap = new HashMap<>();
        // 专辑Id
        detailMap.put("album_id", String.valueOf(album.getId()));
        // 排序方式
        detailMap.put("sort", "asc");
        // 请求第几页
        detailMap.put("page", String.valueOf(page));

        CommonRequest.getTracks(detailMap, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList trackList) {
                // An empty page is not forwarded, so a successful request calls showTrack only
                // with a non-empty list.
                if (trackList.getTracks().size() > 0) {
                    getViewState().showTrack(trackList.getTracks());
                }
            }

            @Override
            public void onError(int i, String s) {
                getViewState().showMsg(s);
            }
        });
    }
}
