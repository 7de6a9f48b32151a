package com.ralsatia.kexiaobaorobtp2p.network;

import com.ralsatia.kexiaobaorobtp2p.model.ApkInfoResponse;
import com.ralsatia.kexiaobaorobtp2p.model.request.AddBookReadCountRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.AddBookShelfByCodeRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.AddFamilyRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.ChangePWRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.DeleteDevicePicRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.DeleteFamilyRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.FeedBackRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetAlbumListRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetBookPictureByCodeRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetDeviceAppListRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetDeviceAppStateRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetDevicePicRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetFamilyRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetMyBookPictureInfoRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetStudyAppReportListRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.IsUserCurrentTokenRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.LoginRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.LogoutRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.QiNiuConfigRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.RegisterRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.ResetPWRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.UserUpdataRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.VerifyCodeRequest;
import com.ralsatia.kexiaobaorobtp2p.model.response.AddBookReadCountResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.AddBookShelfByCodeResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.AddFamilyResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.DeleteDevicePicResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.DeleteFamilyResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.GetAlbumListResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.GetBookPictureByCodeResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.GetDeviceAppListResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.GetDeviceAppStateResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.GetDevicePicResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.GetFamilyResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.GetMyBookPictureInfoResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.GetStudyAppReportListResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.IsUserCurrentTokenResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.LoginResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.VersionInfoResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.QiNiuConfigResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.RegisterResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.SimpleResponse;
import com.ralsatia.kexiaobaorobtp2p.ui.model.ChildContentResponse;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetMyBookShelfRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetTodayBookPictureRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetHotBookPictureRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.DeleteMyBookRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.BatchDeleteMyBookRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.LookUpBookReadCountRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetChatRecordListRequest;
import com.ralsatia.kexiaobaorobtp2p.model.response.GetMyBookShelfResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.GetTodayBookPictureResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.GetHotBookPictureResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.DeleteMyBookResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.LookUpBookCountResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.GetChatRecordListResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The app's backend calls. Bodies are the model.request classes ({"data": {...}}); the first map, where there is
 * one, goes out as request headers (APIUtils.toMap: the login token). Replies carry code ("0" = done, "122" = the
 * token is no longer valid), message and data.
 */
public interface APIService {

    /* account (NetworkClientNew for captcha, register and reset) */

    @POST("lamp/appUser/1.0/sendCaptcha")
    Call<SimpleResponse> findRegisterCode(@Body VerifyCodeRequest request);

    @POST("lamp/appUser/1.0/register")
    Call<RegisterResponse> register(@HeaderMap HashMap<String, Object> head, @Body RegisterRequest request);

    @POST("lamp/appUser/1.0/login")
    Call<LoginResponse> login(@Body LoginRequest request);

    @POST("lamp/appUser/1.0/resetPassword")
    Call<SimpleResponse> resetPassWord(@Body ResetPWRequest request);

    @POST("lamp/appUser/1.0/changePassword")
    Call<SimpleResponse> changePassWord(@HeaderMap HashMap<String, Object> headerToken, @Body ChangePWRequest request);

    @POST("lamp/appUser/1.0/isCurrentToken")
    Call<IsUserCurrentTokenResponse> isUserCurrentToken(@Body IsUserCurrentTokenRequest request);

    @POST("lamp/appUser/1.0/qiniuConfig")
    Observable<QiNiuConfigResponse> getQiNiuConfig(@HeaderMap Map<String, Object> token, @Body QiNiuConfigRequest request);

    @POST("lamp/appUser/1.0/update")
    Call<SimpleResponse> userUpdata(@HeaderMap Map<String, Object> token, @Body UserUpdataRequest request);

    @POST("lamp/appUser/1.0/logout")
    Call<SimpleResponse> exitLogin(@HeaderMap Map<String, Object> head, @Body LogoutRequest request);

    @POST("lamp/appUser/1.0/feedback")
    Call<SimpleResponse> feedBack(@HeaderMap HashMap<String, Object> head, @Body FeedBackRequest request);

    /* family members of a robot */

    @POST("lamp/appFamily/1.0/add")
    Call<AddFamilyResponse> addFamily(@HeaderMap Map<String, Object> head, @Body AddFamilyRequest request);

    @POST("lamp/appFamily/1.0/delete")
    Call<DeleteFamilyResponse> deleteFamily(@HeaderMap Map<String, Object> head, @Body DeleteFamilyRequest request);

    @POST("lamp/appFamily/1.0/list")
    Call<GetFamilyResponse> getFamily(@HeaderMap Map<String, Object> head, @Body GetFamilyRequest request);

    /* picture books */

    @POST("lamp/appBook/1.0/findByCode")
    Call<GetBookPictureByCodeResponse> getBookPictureByCode(@HeaderMap Map<String, Object> head, @Body GetBookPictureByCodeRequest request);

    @POST("lamp/appBook/1.0/addShelfByCode")
    Call<AddBookShelfByCodeResponse> addBookShelfByCode(@HeaderMap Map<String, Object> head, @Body AddBookShelfByCodeRequest request);

    @POST("lamp/appBook/1.0/pages")
    Call<GetMyBookPictureInfoResponse> getMyBookPictureInfo(@HeaderMap Map<String, Object> head, @Body GetMyBookPictureInfoRequest request);

    @POST("lamp/appBook/1.0/addReadCount")
    Call<AddBookReadCountResponse> addBookReadCount(@HeaderMap Map<String, Object> head, @Body AddBookReadCountRequest request);

    @POST("lamp/appBook/1.0/shelf")
    Call<GetMyBookShelfResponse> getMyBookShelf(@HeaderMap Map<String, Object> head, @Body GetMyBookShelfRequest request);

    @POST("lamp/appBook/1.0/today")
    Call<GetTodayBookPictureResponse> getTodayBookPicture(@HeaderMap Map<String, Object> head, @Body GetTodayBookPictureRequest request);

    @POST("lamp/appBook/1.0/hot")
    Call<GetHotBookPictureResponse> getHotBookPicture(@HeaderMap Map<String, Object> head, @Body GetHotBookPictureRequest request);

    @POST("lamp/appBook/1.0/delete")
    Call<DeleteMyBookResponse> deleteMyBook(@HeaderMap Map<String, Object> head, @Body DeleteMyBookRequest request);

    @POST("lamp/appBook/1.0/batchDelete")
    Call<DeleteMyBookResponse> batchDeleteMyBook(@HeaderMap Map<String, Object> head, @Body BatchDeleteMyBookRequest request);

    @POST("lamp/appBook/1.0/readCount")
    Call<LookUpBookCountResponse> lookUpBookReadCount(@HeaderMap Map<String, Object> head, @Body LookUpBookReadCountRequest request);

    /* the robot's chat records */

    @POST("lamp/appChat/1.0/records")
    Call<GetChatRecordListResponse> getChatRecordList(@HeaderMap Map<String, Object> head, @Body GetChatRecordListRequest request);

    /* children's content */

    @POST("lamp/appAlbum/1.0/wstList")
    Call<GetAlbumListResponse> getWstAlbumList(@Body GetAlbumListRequest request);

    @POST("lamp/appAlbum/1.0/list")
    Call<GetAlbumListResponse> getAlbumList(@Body GetAlbumListRequest request);

    @GET("lamp/appContent/1.0/categories")
    Call<ChildContentResponse> getChildContent(@QueryMap Map<String, Object> query);

    @GET("lamp/appContent/1.0/contents")
    Call<ChildContentResponse> getHotRecommend(@QueryMap Map<String, Object> query);

    /** content: the DESUtils-encrypted JSON {action, pm, po, version} */
    @POST("lamp/appConfig/1.0/apkInfo")
    Call<ApkInfoResponse.ApkInfo> getConfigApkInfo(@Body String content);

    /* the app's newest version (ClourdingVersionChecker): appKey, versionNumber (this app's version code) */

    @GET("lamp/appVersion/1.0/latest")
    Call<VersionInfoResponse> checkAppVersion(@QueryMap Map<String, Object> query);

    /* the robot's apps, screenshots and study report */

    @POST("lamp/appDevice/1.0/appList")
    Call<GetDeviceAppListResponse> getDeviceAppList(@Body GetDeviceAppListRequest request);

    @POST("lamp/appDevice/1.0/appState")
    Call<GetDeviceAppStateResponse> setDeviceAppState(@Body GetDeviceAppStateRequest request);

    @POST("lamp/appDevice/1.0/screenshots")
    Call<GetDevicePicResponse> findDeviceScreenshot(@Body GetDevicePicRequest request);

    @POST("lamp/appDevice/1.0/deleteScreenshots")
    Call<DeleteDevicePicResponse> deleteDeviceScreenshot(@Body DeleteDevicePicRequest request);

    @POST("lamp/appDevice/1.0/studyReport")
    Call<GetStudyAppReportListResponse> getStudyAppReportList(@Body GetStudyAppReportListRequest request);
}
