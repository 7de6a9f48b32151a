/*
 * Records every PCenterView call as a command object and forwards it to whichever views are
 * currently attached. Each public method builds its command and passes it to
 * mViewCommands.beforeApply. If at least one view is attached, it then calls the same method on
 * each view and finishes with afterApply. Every command uses AddToEndStrategy, so each call is
 * appended to the shared command queue. A view that attaches later has this history replayed to it
 * in call order through each command's apply.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.personalcenter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class PCenterView$$State extends MvpViewState<PCenterView> implements PCenterView {

    /**
     * Holds the text of one showMsg(String) call so the call can be replayed to a view that
     * attaches after it was made.
     */
    public class ShowMsgCommand extends ViewCommand<PCenterView> {
        public final String msg; 

        ShowMsgCommand(String msg) {
            super("showMsg", AddToEndStrategy.class);
            this.msg = msg; 
        }

        @Override
        public void apply(PCenterView mvpView) {
            mvpView.showMsg(msg);
        }
    }
    @Override
    public void showMsg(String msg) {

        ShowMsgCommand showMsgCommand = new ShowMsgCommand(msg); 
        // The command is queued before the attached-view check, so a message sent while no view is
        // attached is still delivered once one attaches.
        mViewCommands.beforeApply(showMsgCommand);

        // With no views the method stops here: the command stays queued, but afterApply is
        // skipped.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Attached views are called directly with the argument rather than through the command's
        // apply; both paths reach the same view method.
        for (PCenterView view : mViews) {
            view.showMsg(msg); 
        }

        mViewCommands.afterApply(showMsgCommand);
    }

    public class ShowPhoneNumCommand extends ViewCommand<PCenterView> {
        public final String phoneNum; 

        ShowPhoneNumCommand(String phoneNum) {
            super("showPhoneNum", AddToEndStrategy.class);
            this.phoneNum = phoneNum; 
        }

        @Override
        public void apply(PCenterView mvpView) {
            mvpView.showPhoneNum(phoneNum);
        }
    }
    @Override
    public void showPhoneNum(String phoneNum) {

        // Follows the same record-then-forward order as showMsg. If showPhoneNum is called while
        // no view is attached, the number stays queued and the next view to attach shows it.
        ShowPhoneNumCommand showPhoneNumCommand = new ShowPhoneNumCommand(phoneNum); 
        mViewCommands.beforeApply(showPhoneNumCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PCenterView view : mViews) {
            view.showPhoneNum(phoneNum); 
        }

        mViewCommands.afterApply(showPhoneNumCommand);
    }

    public class ShowNameCommand extends ViewCommand<PCenterView> {
        public final String name; 

        ShowNameCommand(String name) {
            super("showName", AddToEndStrategy.class);
            this.name = name; 
        }

        @Override
        public void apply(PCenterView mvpView) {
            mvpView.showName(name);
        }
    }
    @Override
    public void showName(String nameString) {

        ShowNameCommand showNameCommand = new ShowNameCommand(nameString); 
        mViewCommands.beforeApply(showNameCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PCenterView view : mViews) {
            view.showName(nameString); 
        }

        mViewCommands.afterApply(showNameCommand);
    }

    public class ShowNickNameCommand extends ViewCommand<PCenterView> {
        public final String nickName; 

        ShowNickNameCommand(String nickName) {
            super("showNickName", AddToEndStrategy.class);
            this.nickName = nickName; 
        }

        @Override
        public void apply(PCenterView mvpView) {
            mvpView.showNickName(nickName);
        }
    }
    @Override
    public void showNickName(String nickString) {

        ShowNickNameCommand showNickNameCommand = new ShowNickNameCommand(nickString); 
        mViewCommands.beforeApply(showNickNameCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PCenterView view : mViews) {
            view.showNickName(nickString); 
        }

        mViewCommands.afterApply(showNickNameCommand);
    }

    public class RefreshHeadPicCommand extends ViewCommand<PCenterView> {
        public final String url; 

        RefreshHeadPicCommand(String url) {
            super("refreshHeadPic", AddToEndStrategy.class);
            this.url = url; 
        }

        @Override
        public void apply(PCenterView mvpView) {
            mvpView.refreshHeadPic(url);
        }
    }
    @Override
    public void refreshHeadPic(String filepath) {

        // The queued command keeps the path under the field name url; the value reaches
        // refreshHeadPic unchanged.
        RefreshHeadPicCommand refreshHeadPicCommand = new RefreshHeadPicCommand(filepath); 
        mViewCommands.beforeApply(refreshHeadPicCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PCenterView view : mViews) {
            view.refreshHeadPic(filepath); 
        }

        mViewCommands.afterApply(refreshHeadPicCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<PCenterView> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(PCenterView mvpView) {
            mvpView.showLoading();
        }
    }
    @Override
    public void showLoading() {

        // showLoading and stopLoading are queued as separate commands, so a replay applies them in
        // call order. For example, showLoading followed by stopLoading ends with the dialog
        // dismissed.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(); 
        mViewCommands.beforeApply(showLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PCenterView view : mViews) {
            view.showLoading(); 
        }

        mViewCommands.afterApply(showLoadingCommand);
    }

    public class StopLoadingCommand extends ViewCommand<PCenterView> {
        StopLoadingCommand() {
            super("stopLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(PCenterView mvpView) {
            mvpView.stopLoading();
        }
    }
    @Override
    public void stopLoading() {

        StopLoadingCommand stopLoadingCommand = new StopLoadingCommand(); 
        mViewCommands.beforeApply(stopLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PCenterView view : mViews) {
            view.stopLoading(); 
        }

        mViewCommands.afterApply(stopLoadingCommand);
    }

    /**
     * Holds the resource id for the showMsg(int) overload. It shares the tag "showMsg" with
     * ShowMsgCommand, but has its own class, so a replay calls the matching int overload.
     */
    public class ShowMsg1Command extends ViewCommand<PCenterView> {
        public final int server_busy; 

        ShowMsg1Command(int server_busy) {
            super("showMsg", AddToEndStrategy.class);
            this.server_busy = server_busy; 
        }

        @Override
        public void apply(PCenterView mvpView) {
            mvpView.showMsg(server_busy);
        }
    }
    @Override
    public void showMsg(int resId) {

        ShowMsg1Command showMsgCommand = new ShowMsg1Command(resId); 
        mViewCommands.beforeApply(showMsgCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PCenterView view : mViews) {
            view.showMsg(resId); 
        }

        mViewCommands.afterApply(showMsgCommand);
    }

    public class FinishSelfCommand extends ViewCommand<PCenterView> {
        FinishSelfCommand() {
            super("finishSelf", AddToEndStrategy.class);
        }

        @Override
        public void apply(PCenterView mvpView) {
            mvpView.finishSelf();
        }
    }
    @Override
    public void finishSelf() {

        // Like every command here, finishSelf stays in the queue after it runs, so a view that
        // attaches later receives it again when the history is replayed.
        FinishSelfCommand finishSelfCommand = new FinishSelfCommand(); 
        mViewCommands.beforeApply(finishSelfCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PCenterView view : mViews) {
            view.finishSelf(); 
        }

        mViewCommands.afterApply(finishSelfCommand);
    }

    public class FinishSelfLogoutCommand extends ViewCommand<PCenterView> {
        FinishSelfLogoutCommand() {
            super("finishSelfLogout", AddToEndStrategy.class);
        }

        @Override
        public void apply(PCenterView mvpView) {
            mvpView.finishSelfLogout();
        }
    }
    @Override
    public void finishSelfLogout() {

        FinishSelfLogoutCommand finishSelfLogoutCommand = new FinishSelfLogoutCommand(); 
        mViewCommands.beforeApply(finishSelfLogoutCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PCenterView view : mViews) {
            view.finishSelfLogout(); 
        }

        mViewCommands.afterApply(finishSelfLogoutCommand);
    }

    public class TokenInvalidCommand extends ViewCommand<PCenterView> {
        TokenInvalidCommand() {
            super("tokenInvalid", AddToEndStrategy.class);
        }

        @Override
        public void apply(PCenterView mvpView) {
            mvpView.tokenInvalid();
        }
    }
    @Override
    public void tokenInvalid() {

        // Queued and forwarded the same way, so a view that attaches after this call has
        // tokenInvalid applied to it again on replay.
        TokenInvalidCommand tokenInvalidCommand = new TokenInvalidCommand(); 
        mViewCommands.beforeApply(tokenInvalidCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PCenterView view : mViews) {
            view.tokenInvalid(); 
        }

        mViewCommands.afterApply(tokenInvalidCommand);
    }
}
