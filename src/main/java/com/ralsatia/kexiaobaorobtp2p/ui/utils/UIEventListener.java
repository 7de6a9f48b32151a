/*
 * Integer event codes that start above a base of 256, one code for each success or error result of
 * date, device, user and friend-list operations. Most come in success/error pairs, so a receiver
 * can compare a code with these constants to decide how to update the UI.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.utils;


public class UIEventListener {
    public static final int UI_EVENT_BASE = 256;
    /**
     * 256 + 1 gives 257, and the codes run in sequence up to 270 for the remark-name error.
     */
    public static final int UI_EVENT_GET_DATE_ERROR = UI_EVENT_BASE + 1;
    public static final int UI_EVENT_GET_DATE_SUCCESS = UI_EVENT_BASE + 2;

    public static final int UI_EVENT_FIND_DEVICE_ERROR = UI_EVENT_BASE + 3;
    public static final int UI_EVENT_DEVICE_UNLINE = UI_EVENT_BASE + 4;
    public static final int UI_EVENT_FIND_USER_ERROR = UI_EVENT_BASE + 5;
    public static final int UI_EVENT_FIND_USER_SUCCESS = UI_EVENT_BASE + 6;
    public static final int UI_EVENT_GET_FRIEND_LIST_SUCCESS = UI_EVENT_BASE + 7;
    public static final int UI_EVENT_GET_FRIEND_LIST_ERROR = UI_EVENT_BASE + 8;
    public static final int UI_EVENT_AUTHORIZE_FRIEND_SUCCESS = UI_EVENT_BASE + 9;
    public static final int UI_EVENT_AUTHORIZE_FRIEND_ERROR = UI_EVENT_BASE + 10;
    public static final int UI_EVENT_DELETE_FRIEND_SUCCESS = UI_EVENT_BASE + 11;
    public static final int UI_EVENT_DELETE_FRIEND_ERROR = UI_EVENT_BASE + 12;
    public static final int UI_EVENT_MODIFY_FRIEND_REMARK_NAME_SUCCESS = UI_EVENT_BASE + 13;
    public static final int UI_EVENT_MODIFY_FRIEND_REMARK_NAME_ERROR = UI_EVENT_BASE + 14;


}
