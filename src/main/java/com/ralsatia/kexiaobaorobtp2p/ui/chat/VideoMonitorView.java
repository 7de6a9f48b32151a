/*
 * Declares the calls a presenter can make on the video monitor screen: call start and end,
 * messages as text or string resource, capture, recording, loading and surface layout.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.chat;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.MvpView;

public interface VideoMonitorView extends MvpView {
    void startCall(int videoType);
    void saveLastPicture();
    void showMsg(String msg);
    void showMsg(@StringRes int id);
    void videoCall();
    void answerCall();
    void callEnd();
    void videoRefuse();

    void captureImage();
    void recordVideo();
    void showLoading();
    void hideLoading();
    void fullLanSurfaceView();
    void fullVerticalSurfaceView();
    void restoreLanSurfaceView();
}
