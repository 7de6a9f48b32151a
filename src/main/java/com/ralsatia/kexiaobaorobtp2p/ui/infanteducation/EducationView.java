/*
 * Declares the callbacks the education screen implements: load, play and control outcomes, a
 * loading indicator, messages, and four content displays.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation;

import com.arellomobile.mvp.MvpView;
import com.ralsatia.kexiaobaorobtp2p.ui.model.ContentsInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.TagInfo;

import java.util.List;

public interface EducationView extends MvpView {
    void loadFail();

    void playFail();

    void playSuccess();

    void showLoading();

    void hideLoading();

    void controlFail();

    void showMsg(String msg);

    /**
     * Each display callback takes a list along with totalPage and count.
     */
    void displayContent(List<TagInfo> catsList, int totalPage, int count);

    void displayHotRecommend(List<ContentsInfo> contents, int totalPage, int count);

    void displayHotRecommendNew(List<TagInfo> contents, int totalPage, int count);

    void displayAudio(List<ContentsInfo> contents, int totalPage, int count);
}
