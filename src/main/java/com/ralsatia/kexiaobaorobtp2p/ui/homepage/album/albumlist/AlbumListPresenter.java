/*
 * Fetches one page of albums through the Ximalaya open SDK search and reports the result through
 * the view state. requestAlbum builds the query from the given data and page number. Its callback
 * passes a non-empty album list to showAlbum and calls showErrorView on failure.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist;

import android.util.Log;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.ralsatia.kexiaobaorobtp2p.model.ApkInfoResponse;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@InjectViewState
public class AlbumListPresenter extends MvpPresenter<AlbumListIView> {

    /**
     * Holds no paging state: pageNum is sent exactly as given, so the caller counts pages (the
     * fragment starts at 1).
     */
    protected void requestAlbum(ApkInfoResponse.ApkInfo.Data data, int pageNum) {
        //检索的条件
        Map<String, String> map = new HashMap<String, String>();
        //需要搜索的关键字
        map.put("q", data.getBak2());
        //指定分类ID
        map.put("category_id", data.getBak1());
        //分页页码
        map.put("page", String.valueOf(pageNum));
        CommonRequest.getSearchedAlbums(map, new IDataCallBack<SearchAlbumList>() {
            @Override
            public void onSuccess(SearchAlbumList object) {
                Log.d("requestAlbum", "onSuccess: " + object.toString());
                List<Album> albumList = object.getAlbums();
                // Only a non-empty page reaches the view; for an empty page no view method runs.
                if (albumList.size() > 0) {
                    getViewState().showAlbum(albumList);
                }
            }

            @Override
            public void onError(int code, String message) {
                Log.d("requestAlbum", "onError: " + message);
                // Routed through the view state, so the error is queued and replayed if no view is
                // attached when the callback fires.
                getViewState().showErrorView();
            }
        });
    }
}
