package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.history;

import com.arellomobile.mvp.MvpView;

/**
 * View contract of the reading history: the counters (books read, readings, seconds read) and the lists that the
 * presenter leaves on PRClien. BookHistoryView$$State queues these calls and replays them to attached views.
 */
public interface BookHistoryView extends MvpView {

    void refreshList(String num, String count, String time);

    void loadFail();

    void showMsg(String msg);

    void showMsg(int msgId);
}
