package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.robotchatrecord;

import com.arellomobile.mvp.MvpView;

import java.util.List;

/**
 * View contract of the robot's chat records: the server's current time and one list per day, key 1 (six days
 * ago) to 7 (today). ChatRecordView$$State queues these calls and replays them to attached views.
 */
public interface ChatRecordView extends MvpView {

    void showLoading();

    void hideLoading();

    void refreshDataTime(String searchBeginTime);

    void refreshList(int key, List<ChatRecordItem> list);

    void showMsg(String msg);

    void showMsg(int msgSrc);
}
