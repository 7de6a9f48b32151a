/*
 * Declares the ten callbacks a presenter uses to drive the education screen: a message, the
 * loading dialog, load, play and control outcomes, and three list displays.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation;

import com.arellomobile.mvp.MvpView;
import com.ralsatia.kexiaobaorobtp2p.ui.model.CatsInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.ContentsInfo;

import java.util.List;

/**
 * 儿童教育页面-MvpView
 */
public interface EducationViewEx extends MvpView {
    void showMsg(String msg);
    void showLoading();
    void hideLoading();
    void loadFail();
    void playFail();
    void playSuccess();
    void controlFail();
    void displayContent(List<CatsInfo> catsList);
    void displayHotRecommend(List<ContentsInfo> contents);
    void displayAudio(List<ContentsInfo> contents);
}
