/*
 * Wraps a music service client behind one shared entry object. Each request method passes its
 * arguments and the caller's IKGMusicHttpResp callback straight to the process-wide ThirdSsoClient
 * instance, so results come back through that callback rather than as return values. The
 * quick-login methods instead create a fresh QuickLogin on each call, and only canQuickLogin and
 * quickLogin return a value directly. registerWithAppID writes app and user values onto the same
 * shared client that every later request goes through.
 */
package com.zaltatro.kgmusicsdk;

import android.content.Context;

import com.zaltatro.common.QuickLogin;
import com.zaltatro.common.ThirdSsoClient;

import java.util.ArrayList;

public class KGMusicSDK {
    /**
     * Marked volatile so that a thread reading it outside the lock sees a fully constructed
     * object. It is public and not final, so code outside this class can also replace or clear it.
     */
    public static volatile KGMusicSDK mInstance;

    /**
     * Checks twice. The outer test skips the lock once an instance exists, and the inner test
     * stops two threads that both saw null from each creating their own. Example: A and B both see
     * null; A locks and creates it; B then locks, finds it set, and returns A's object.
     */
    public static KGMusicSDK sharedInstance() {
        if (null == mInstance) {
            synchronized (KGMusicSDK.class) {
                if (null == mInstance) {
                    mInstance = new KGMusicSDK();
                }
            }

        }
        return mInstance;
    }

    /**
     * Public, static and not final, so version reports whatever value this field holds at the time
     * of the call.
     */
    public static String SDK_VER = "0.4.0";
    public String version() {
        return SDK_VER;
    }

    /**
     * Only stores the five values on the shared client, with no checks here, so null or empty
     * strings are passed through unchanged.
     */
    public void registerWithAppID(String appID, String appKey, String dfid, String mid, String token) {
        ThirdSsoClient.getInstance().setAppId(appID);
        ThirdSsoClient.getInstance().setAppKey(appKey);
        ThirdSsoClient.getInstance().setUuid(dfid);
        ThirdSsoClient.getInstance().setUserId(mid);
        ThirdSsoClient.getInstance().setToken(token);
    }

    public void requestVerifyCode(String mobile, IKGMusicHttpResp httpResp) {
        ThirdSsoClient.getInstance().sendMobileCode(mobile, httpResp);
    }

    /**
     * The hot-special case always asks for page 1 with 30 items; requestMediaHotSpecial lets the
     * caller choose. A constant with no case here sends no request, and this method never invokes
     * httpResp for it. A null mediaType throws NullPointerException at the switch.
     */
    public void requestMedia(KGMusicMediaType mediaType, IKGMusicHttpResp httpResp)
    {
        switch (mediaType)
        {
            case KGMusicMediaTypeHotSpecial:
                ThirdSsoClient.getInstance().getSpecialCategories(1, 30, httpResp);
                break;
            case KGMusicMediaTypeRank:
                ThirdSsoClient.getInstance().getRankList(httpResp);
                break;
            case KGMusicMediaTypeCloudList:
                ThirdSsoClient.getInstance().getCloudList(httpResp);
                break;
            case KGMusicMediaTypeRecommendFM:
                ThirdSsoClient.getInstance().getRecommendFmList(httpResp);
                break;
            case KGMusicMediaTypeDailyRecommend:
                ThirdSsoClient.getInstance().getEverydaySong(httpResp);
                break;
        }
    }

    public void requestMediaHotSpecial(int page, int pagesize, IKGMusicHttpResp httpResp) {
        ThirdSsoClient.getInstance().getSpecialCategories(page, pagesize, httpResp);
    }

    public void requestRankDetailWithRankID(int rankId, int page, int pagesize, int shareType, IKGMusicHttpResp httpResp) {
        ThirdSsoClient.getInstance().getRankSongs(rankId, page, pagesize, shareType, httpResp);
    }

    public void requestSpecialDetailWithSpecialID(int specialID, int page, int pagesize, IKGMusicHttpResp httpResp) {
        ThirdSsoClient.getInstance().getSpecialSongs(specialID, page, pagesize, httpResp);
    }

    public void fetchAlbumInfo(int ablum_id, IKGMusicHttpResp httpResp) {
        ThirdSsoClient.getInstance().getAlbumInfo(ablum_id, httpResp);
    }

    public void fetchAlbumDetail(int globalAlbumID, int page, int pagesize, IKGMusicHttpResp httpResp) {
        ThirdSsoClient.getInstance().getAlbumSongs(globalAlbumID, page, pagesize, httpResp);
    }

    //分类列表
    public void fetchCategoryList(IKGMusicHttpResp httpResp) {
        ThirdSsoClient.getInstance().getCategoryAllList(httpResp);
    }

    public void fetchCategorySpecial(int categoryID, int page, int pagesize, IKGMusicHttpResp httpResp) {
        ThirdSsoClient.getInstance().getCategorySpecialList(categoryID, page, pagesize, httpResp);
    }

    //云盘列表
    public void fetchCloudListDetail(int listId, int page, int pagesize, int uid, IKGMusicHttpResp httpResp) {
        ThirdSsoClient.getInstance().getCloudListAllFiles(listId, page, pagesize, uid, httpResp);
    }

    public void fetchSongInfo(String hash, IKGMusicHttpResp httpResp) {
        ThirdSsoClient.getInstance().getSongInfoByHash(hash, httpResp);
    }

    /**
     * Takes a raw ArrayList, so the element type is not checked here.
     */
    public void fetchResPrivilege (ArrayList fileids, IKGMusicHttpResp httpResp) {
        ThirdSsoClient.getInstance().getResPrivilege(fileids, httpResp);
    }

    public void activateprivilege(String mid, IKGMusicHttpResp httpResp) {
        ThirdSsoClient.getInstance().activateDevice(mid, httpResp);
    }

    public void privilegeQuery(IKGMusicHttpResp httpResp) {
        ThirdSsoClient.getInstance().getPrivilege(httpResp);
    }

    public void activatePrivilegeWithUUID(String dfid, String mid, IKGMusicHttpResp httpResp) {
        ThirdSsoClient.getInstance().activateDeviceForUser(dfid, mid, httpResp);
    }

    public void privilegeQueryWithUUID(String dfid, IKGMusicHttpResp httpResp) {
        ThirdSsoClient.getInstance().getPrivilegeForUser(dfid, httpResp);
    }

    public void fetchLyricWidthKeyWord(String filename, int duration, String hash, IKGMusicHttpResp httpResp) {
        ThirdSsoClient.getInstance().searchAndDownloadLyric(filename, duration, hash, httpResp);
    }

    /**
     * Returns nothing; it forwards loginKey and userID to resumeLogin, and any answer arrives
     * through httpResp.
     */
    public void isVIP(String loginKey, String userID, IKGMusicHttpResp httpResp) {
        ThirdSsoClient.getInstance().resumeLogin(loginKey, userID, httpResp);
    }

    public void loginWithToken(String dfid, String token, IKGMusicHttpResp httpResp)
    {
        ThirdSsoClient.getInstance().loginByToken(dfid, token, httpResp);
    }

    /**
     * Routes to loginByMobileSupportMulti, while loginWithMobileSupportMulti below routes to
     * loginByMobileCode.
     */
    public void loginWithMobile(String mobile, String verifyCode, boolean autoRegister, IKGMusicHttpResp httpResp) {
        ThirdSsoClient.getInstance().loginByMobileSupportMulti(mobile, verifyCode, autoRegister, httpResp);
    }

    /**
     * Each quick-login call builds a new QuickLogin, so this class keeps no quick-login state
     * between calls.
     */
    public boolean canQuickLogin(Context ctx, String cellid, String appid) {
        return new QuickLogin().isQuickLoginAvailable(ctx , cellid, appid);
    }

    public int quickLogin(Context ctx, String cellid, String appid)
    {
        return new QuickLogin().startQuickLogin(ctx, cellid, appid);
    }

    public void loginWithQuickLoginToken(String token, IKGMusicHttpResp httpResp) {
        new QuickLogin().loginWithPayload(token, httpResp);
    }

    public void loginWithMobileSupportMulti(String mobile, String uid, String verifyCode, IKGMusicHttpResp httpResp) {
        ThirdSsoClient.getInstance().loginByMobileCode(mobile, uid, verifyCode, httpResp);
    }

    /**
     * page and pagesize are passed on unchanged for every type. A search type with no case sends
     * nothing and leaves httpResp uncalled, and a null searchType throws NullPointerException at
     * the switch.
     */
    public void search(KGMusicSearchType searchType, String keyword, int page, int pagesize, IKGMusicHttpResp httpResp) {
        switch (searchType) {
            case KGMusicSearchTypeSingleSong:
                //单曲搜索
                ThirdSsoClient.getInstance().searchSongs(keyword, page, pagesize, httpResp);
                break;
            case KGMusicSearchTypeSpecial:
                ThirdSsoClient.getInstance().searchSpecials(keyword, page, pagesize, httpResp);
                break;
            case KGMusicSearchTypeAlbum:
                //专辑搜索
                ThirdSsoClient.getInstance().searchAlbums(keyword, page, pagesize, httpResp);
                break;
            case KGMusicSearchTypeLyrics:
                //歌词搜索
                ThirdSsoClient.getInstance().searchLyrics(keyword, page, pagesize, httpResp);
                break;
        }
    }

    public void collectSong(String fileid, String filename, IKGMusicHttpResp httpResp) {
        ThirdSsoClient.getInstance().addCloudSong(fileid, filename, httpResp);
    }

    /**
     * Takes the ids as one String, unlike fetchResPrivilege, which takes a list.
     */
    public void cancelCollectSong(String fileids, IKGMusicHttpResp httpResp) {
        ThirdSsoClient.getInstance().cancelCollectSong(fileids, httpResp);
    }


}
