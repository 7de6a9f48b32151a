/*
 * Presenter for the settings screen: it checks connectivity, sends a message through the view
 * state when offline, and stores the message-notice switch in Account.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.arellomobile.mvp.InjectViewState;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.prirara.publiclib.base.BasePresenter;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.network.NetworkUtil;

@InjectViewState
public class SSettingPresenter extends BasePresenter<SSettingView> {

    protected void detectionVersion() {
        netWorkUsable();
    }

    /**
     * Returns true when the application context reports a network connection; otherwise it sends
     * the unavailable-network string to the view and returns false.
     */
    private boolean netWorkUsable() {
        if (NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext()))
            return true;
        getViewState().showMsg(R.string.msg_family_network_unavailable);
        return false;
    }

    private PackageInfo getPackageInfo(String sourceDir) {
        PackageInfo packageInfo = null;
        PackageManager pm = MainApplication.getInstance().getApplicationContext().getPackageManager();

        // Reads activity info from the archive file at sourceDir; the result is null when the
        // archive cannot be parsed.
        packageInfo = pm.getPackageArchiveInfo(sourceDir,PackageManager.GET_ACTIVITIES);
        return packageInfo;
    }

    protected void msgBtnClick(boolean b) {
        Account.setMessage(b);
    }
}
