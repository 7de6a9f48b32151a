/*
 * The contract through which HomePresenter updates the home page: scene data and the sorted
 * content list.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage;

import com.arellomobile.mvp.MvpView;
import com.ralsatia.kexiaobaorobtp2p.model.ApkInfoResponse;

import java.util.List;

public interface HomeIView extends MvpView {

    void refreshScene(Object o);

    void refreshContent(List<ApkInfoResponse.ApkInfo.Data> list);
}
