/*
 * Contract for a book screen's view: three list displays, a load failure, a delete success and two
 * messages; BookView$$State implements it to queue and replay calls.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture;

import com.arellomobile.mvp.MvpView;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookItem;

import java.util.List;

public interface BookView  extends MvpView {
    void displayContent(List<BookItem> bookList);
    void displayTodayBook(List<BookItem> bookList);
    void displayHotBook(List<BookItem> bookList);

    void loadFail();
    void deletSuccess();

    void showMsg(String content);
    void showMsgUnNetWork();
}
