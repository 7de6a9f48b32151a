package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.arellomobile.mvp.InjectViewState;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.contants.APIUtils;
import com.ralsatia.kexiaobaorobtp2p.model.request.BatchDeleteMyBookRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetHotBookPictureRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetMyBookShelfRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetTodayBookPictureRequest;
import com.ralsatia.kexiaobaorobtp2p.model.response.BaseResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.DeleteMyBookResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.GetHotBookPictureResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.GetMyBookShelfResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.GetTodayBookPictureResponse;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookItem;
import com.prirara.publiclib.base.BasePresenter;
import com.prirara.publiclib.network.NetworkClient;
import com.prirara.publiclib.network.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter of the bookshelf and the book shop: the shelf, today's and hot books, and deleting shelf books. The
 * lists are kept on PRClien, where the pages read them when the view is told to display.
 */
@InjectViewState
public class BookPresenter extends BasePresenter<BookView> {

    private static final String APP_ID = "YOUR_APP_ID";

    public void getMyBookShelf(String userId, String deviceId, Context context) {
        if (!isConnected()) {
            return;
        }
        GetMyBookShelfRequest request = new GetMyBookShelfRequest(userId, deviceId,
                JPushInterface.getRegistrationID(context), APP_ID);
        service().getMyBookShelf(APIUtils.toMap(context), request).enqueue(new Reply<GetMyBookShelfResponse>() {
            @Override
            void done(GetMyBookShelfResponse body) {
                PRClien.getInstance().setEmptymMyBookList();
                if (body.data != null && body.data.appBookList != null) {
                    PRClien.getInstance().AddMyBookList(body.data.appBookList);
                }
                getViewState().displayContent(PRClien.getInstance().getmMyBookList());
            }
        });
    }

    public void getTodayBookPicture(String userId, String deviceId, String type, Context context) {
        if (!isConnected()) {
            return;
        }
        GetTodayBookPictureRequest request = new GetTodayBookPictureRequest(userId, deviceId, type,
                JPushInterface.getRegistrationID(context), APP_ID);
        service().getTodayBookPicture(APIUtils.toMap(context), request).enqueue(new Reply<GetTodayBookPictureResponse>() {
            @Override
            void done(GetTodayBookPictureResponse body) {
                List<BookItem> list = body.data == null || body.data.recommendList == null
                        ? new ArrayList<>() : body.data.recommendList;
                PRClien.getInstance().setmTodayBookList(list);
                getViewState().displayTodayBook(list);
            }
        });
    }

    public void getHotBookPicture(String userId, String deviceId, String type, Context context) {
        if (!isConnected()) {
            return;
        }
        GetHotBookPictureRequest request = new GetHotBookPictureRequest(userId, deviceId, type,
                JPushInterface.getRegistrationID(context), APP_ID);
        service().getHotBookPicture(APIUtils.toMap(context), request).enqueue(new Reply<GetHotBookPictureResponse>() {
            @Override
            void done(GetHotBookPictureResponse body) {
                List<BookItem> list = body.data == null || body.data.choiceList == null
                        ? new ArrayList<>() : body.data.choiceList;
                PRClien.getInstance().setmHotBookList(list);
                getViewState().displayHotBook(list);
            }
        });
    }

    /**
     * type 0 deletes the whole shelf; otherwise bookIds is a JSON array of the ids to delete, e.g. "[3,7]". The
     * shelf on PRClien loses the same books once the server agrees.
     */
    public void batchDeleteMyBook(String bookIds, String deviceId, int type, Context context) {
        if (!isConnected()) {
            return;
        }
        BatchDeleteMyBookRequest request = new BatchDeleteMyBookRequest(bookIds, deviceId, type,
                JPushInterface.getRegistrationID(context), APP_ID);
        service().batchDeleteMyBook(APIUtils.toMap(context), request).enqueue(new Reply<DeleteMyBookResponse>() {
            @Override
            void done(DeleteMyBookResponse body) {
                PRClien.getInstance().batchdeleteMyBook(bookIds, type);
                getViewState().deletSuccess();
            }
        });
    }

    private boolean isConnected() {
        if (NetworkUtil.isNetworkConnected(MainApplication.getInstance())) {
            return true;
        }
        getViewState().showMsgUnNetWork();
        return false;
    }

    private static APIService service() {
        return NetworkClient.getInstance().getService(APIService.class);
    }

    /**
     * A reply with result true goes to done; any other shows the server's message and the load failure.
     */
    private abstract class Reply<T extends BaseResponse> implements Callback<T> {

        abstract void done(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            T body = response.body();
            if (response.isSuccessful() && body != null && body.isResult()) {
                done(body);
            } else {
                getViewState().loadFail();
                if (body != null) {
                    getViewState().showMsg(body.message);
                }
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            getViewState().loadFail();
        }
    }
}
