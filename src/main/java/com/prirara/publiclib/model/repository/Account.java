/*
 * Keeps the signed-in account's settings in one SharedPreferences file through SharedUtils, keyed
 * by the constants below, and keeps the user's profile as a User row in the database. Every
 * accessor fetches the application context from PublicApp on each call, so the class holds no
 * state of its own. The stored UID links the two stores: getUser and the profile setters find the
 * User row by that id. setUserId must therefore be given the same uid that was passed to setUser
 * before the profile can be read or changed. Logging out through setLogin also disconnects the
 * RalsatiaSDK client.
 */
package com.prirara.publiclib.model.repository;

import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.publiclib.PublicApp;
import com.prirara.publiclib.model.table.User;
import com.prirara.publiclib.pub_utils.SharedUtils;

public final class Account {
    // Name of the shared preferences file
    private static final String MAGIC = "preschool";
    /**
     * Keys within that file; each getter and setter pair shares one key, so renaming a value here
     * leaves data already stored under the old key unreachable.
     */
    private static final String USER_AGREEMENT = "useragreement";
    private static final String MOBILE = "mobile";
    private static final String UID = "UID";
    private static final String DEVICEID = "deviceid";
    private static final String OWNERID = "ownerid";
    private static final String OWNERNAME = "ownername";
    private static final String LOGIN_TOKEN = "login_token";
    private static final String BINDDEVICESUCCESS = "bind_device_success";
    private static final String LOGIN = "login";
    private static final String MESSAGE = "message";
    private static final String QN_SERVER_URL = "qn_server_url";


    public static boolean getUseragreement() {
        return SharedUtils.getBoolean(MAGIC, PublicApp.getInstance().getContext(), USER_AGREEMENT);
    }


    public static void setUserAgreement(boolean userAgreement) {
        SharedUtils.putBoolean(MAGIC, PublicApp.getInstance().getContext(), USER_AGREEMENT, userAgreement);
    }

    public static String getUserId() {
        return SharedUtils.getString(MAGIC, PublicApp.getInstance().getContext(), UID);
    }

    public static void setUserId(String uid) {
        SharedUtils.putString(MAGIC, PublicApp.getInstance().getContext(), UID, uid);
    }

    public static String getUserMobileNum() {
        return SharedUtils.getString(MAGIC, PublicApp.getInstance().getContext(), MOBILE);
    }

    public static void setUserMobileNum(String mobile) {
        SharedUtils.putString(MAGIC, PublicApp.getInstance().getContext(), MOBILE, mobile);
    }

    public static String getDeviceId() {
        return SharedUtils.getString(MAGIC, PublicApp.getInstance().getContext(), DEVICEID);
    }

    public static void setDeviceId(String deviceId) {
        SharedUtils.putString(MAGIC, PublicApp.getInstance().getContext(), DEVICEID, deviceId);
    }

    /**
     * The caller's type is used directly as the key in the same file, so a type equal to one of
     * the constant keys above, such as "login", would overwrite that setting.
     */
    public static void setBookSoundMessage(String message, String type) {
        SharedUtils.putString(MAGIC, PublicApp.getInstance().getContext(), type, message);
    }
    public static String getBookSoundMessage(String type) {
        return SharedUtils.getString(MAGIC, PublicApp.getInstance().getContext(), type);
    }

    public static String getOwnerid() {
        return SharedUtils.getString(MAGIC, PublicApp.getInstance().getContext(), OWNERID);
    }

    public static void setOwnerid(String ownerid) {
        SharedUtils.putString(MAGIC, PublicApp.getInstance().getContext(), OWNERID, ownerid);
    }

    public static void setOwnername(String ownername) {
        SharedUtils.putString(MAGIC, PublicApp.getInstance().getContext(), OWNERNAME, ownername);
    }

    public static String getOwnername() {
        return SharedUtils.getString(MAGIC, PublicApp.getInstance().getContext(), OWNERNAME);
    }


    /**
     * Stores and returns a plain string; the setter's parameter is a device id.
     */
    public static String getBinddevicesuccess() {
        return SharedUtils.getString(MAGIC, PublicApp.getInstance().getContext(), BINDDEVICESUCCESS);
    }

    public static void setBinddevicesuccess(String deviceId) {
        SharedUtils.putString(MAGIC, PublicApp.getInstance().getContext(), BINDDEVICESUCCESS, deviceId);
    }

    public static String getLoginToken() {
        return SharedUtils.getString(MAGIC, PublicApp.getInstance().getContext(), LOGIN_TOKEN);
    }

    public static void setLoginToken(String token) {
        SharedUtils.putString(MAGIC, PublicApp.getInstance().getContext(), LOGIN_TOKEN, token);
    }

    public static boolean isLogin() {
        return SharedUtils.getBoolean(MAGIC, PublicApp.getInstance().getContext(), LOGIN);
    }

    /**
     * Logging out also disconnects the RalsatiaSDK client. Logging in does not connect it, so
     * that is left to the caller.
     */
    public static void setLogin(boolean login) {
        // The flag is written before the disconnect, so it is already false if disconnecting
        // throws.
        SharedUtils.putBoolean(MAGIC, PublicApp.getInstance().getContext(), LOGIN, login);
        if(!login){
            RalsatiaSDK.getInstance().disConnect();
        }
    }

    public static void setMessage(boolean isMessage) {
        SharedUtils.putBoolean(MAGIC, PublicApp.getInstance().getContext(), MESSAGE, isMessage);
    }

    public static boolean isMessage() {
        // Uses the SharedUtils overload with a fourth argument, true, which the other boolean
        // getters here do not pass.
        return SharedUtils.getBoolean(MAGIC, PublicApp.getInstance().getContext(), MESSAGE, true);
    }

    /**
     * Builds and saves a User row only; it does not write UID to preferences, so call setUserId as
     * well for getUser to find this user.
     */
    public static void setUser(String uid, String mobile, String userName, String nickName, String headPic) {
        User user = new User(uid, mobile, userName, nickName, headPic);
        user.save();
    }

    public static void setUser(String uid, String mobile, String userName, String nickName) {
        User user = new User(uid, mobile, userName, nickName);
        user.save();
    }

    /**
     * A null user is ignored rather than deleted.
     */
    public static void deleteUser(User user) {
        if (null != user) {
            user.delete();
        }
    }


    /**
     * Requires a stored, non-empty UID whose User row exists, because the result of getUser is
     * used without a null check; the same holds for setUserNick and setUserHeadPic.
     */
    public static void setUserName(String userName) {
        User user = getUser();
        user.setUserName(userName);
        user.save();
    }

    public static void setUserNick(String nick) {
        User user = getUser();
        user.setNickName(nick);
        user.save();
    }

    public static void setUserHeadPic(String headPic) {
        User user = getUser();
        user.setHeadPic(headPic);
        user.save();
    }

    /**
     * Returns null when the UID preference is null or empty; otherwise the lookup is left to
     * User.getUser, and the preference is read again for each of the three calls.
     */
    public static User getUser() {
        if (null != getUserId() && getUserId().length() > 0) {
            return User.getUser(getUserId());
        }
        return null;
    }

    /**
     * Returns an empty string rather than null when getUser finds no user; getUserMobile follows
     * the same rule.
     */
    public static String getUserName() {
        User user = getUser();
        if (null != user) {
            return user.getUserName();
        }
        return "";
    }

    public static String getUserMobile() {
        User user = getUser();
        if (null != user) {
            return user.getMobile();
        }
        return "";
    }

    public static String getQnServerUrl() {
        return SharedUtils.getString(MAGIC, PublicApp.getInstance().getContext(), QN_SERVER_URL);
    }

    public static void setQnServerUrl(String url) {
        SharedUtils.putString(MAGIC, PublicApp.getInstance().getContext(), QN_SERVER_URL, url);
    }
}
