package com.ralsatia.kexiaobaorobtp2p.model;

import java.util.List;

/**
 * The robot's reply to the dance list request (and to deleting a dance): error_no "0" on success,
 * the user's dances and the music they can be set to.
 */
public class GetDanceListInfo {
    public String error_no;
    public String error_msg;
    public List<DanceListBean> dance_list;
    public List<MusicListBean> music_list;

    public static class DanceListBean {
        public String step_id;
        public String step_name;
        public String music_name;
        /** Head action as a number. */
        public String head_action;
        /** Foot actions, one digit each. */
        public String foot_action;
    }

    public static class MusicListBean {
        public String step_id;
        public String music_name;
        public String user_id;
    }
}
