/*
 * Implements VideoMonitorView as a recording proxy in front of the real views. Each view method
 * wraps its arguments in a ViewCommand and passes it to mViewCommands.beforeApply. It then
 * forwards the call to every attached view and finally calls afterApply. Every command uses
 * AddToEndStrategy, so each call is appended to the queue of commands that the MVP library replays
 * to views that attach later.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.chat;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class VideoMonitorView$$State extends MvpViewState<VideoMonitorView> implements VideoMonitorView
{
    /**
     * Holds the call type so that a replay passes the same value, for example startCall(2) issued
     * with no view attached is later applied as startCall(2).
     */
    public class StartCallCommand extends ViewCommand<VideoMonitorView>
    {
        public final int type;

        StartCallCommand(int type)
        {
            super("startCall", AddToEndStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(VideoMonitorView mvpView)
        {
            mvpView.startCall(this.type);
        }
    }

    @Override
    public void startCall(int type)
    {
        StartCallCommand command = new StartCallCommand(type);
        // beforeApply runs before the empty-view check, so a call made while no view is attached
        // is still queued for replay.
        mViewCommands.beforeApply(command);

        // With no view attached the method returns here, so afterApply is skipped for this
        // command.
        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        // Attached views receive the call directly with the original argument, not through the
        // command's apply method.
        for (VideoMonitorView view : mViews)
        {
            view.startCall(type);
        }

        // afterApply runs only after every attached view has handled the call.
        mViewCommands.afterApply(command);
    }

    /**
     * Takes no arguments, so every queued copy replays the same saveLastPicture call.
     */
    public class SaveLastPictureCommand extends ViewCommand<VideoMonitorView>
    {
        SaveLastPictureCommand()
        {
            super("saveLastPicture", AddToEndStrategy.class);
        }

        @Override
        public void apply(VideoMonitorView mvpView)
        {
            mvpView.saveLastPicture();
        }
    }

    @Override
    public void saveLastPicture()
    {
        SaveLastPictureCommand command = new SaveLastPictureCommand();
        // Same order as startCall: the command is queued even when no view is attached.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (VideoMonitorView view : mViews)
        {
            view.saveLastPicture();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Holds the text to show; a null msg is stored and passed on unchanged.
     */
    public class ShowMsgCommand extends ViewCommand<VideoMonitorView>
    {
        public final String msg;

        ShowMsgCommand(String msg)
        {
            // Shares the "showMsg" tag with ShowMsg1Command. Under AddToEndStrategy the tag does
            // not make one command replace the other, so both overloads are queued side by side.
            super("showMsg", AddToEndStrategy.class);
            this.msg = msg;
        }

        @Override
        public void apply(VideoMonitorView mvpView)
        {
            mvpView.showMsg(this.msg);
        }
    }

    @Override
    public void showMsg(String msg)
    {
        ShowMsgCommand command = new ShowMsgCommand(msg);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (VideoMonitorView view : mViews)
        {
            view.showMsg(msg);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Handles the showMsg overload that takes a string resource id; the 1 in its name only
     * separates it from ShowMsgCommand.
     */
    public class ShowMsg1Command extends ViewCommand<VideoMonitorView>
    {
        public final int id;

        ShowMsg1Command(@StringRes int id)
        {
            super("showMsg", AddToEndStrategy.class);
            this.id = id;
        }

        @Override
        public void apply(VideoMonitorView mvpView)
        {
            mvpView.showMsg(this.id);
        }
    }

    @Override
    public void showMsg(@StringRes int id)
    {
        // Queues the resource-id message before delivering it, so a view that attaches later also
        // receives showMsg(id).
        ShowMsg1Command command = new ShowMsg1Command(id);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (VideoMonitorView view : mViews)
        {
            view.showMsg(id);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Carries no data, so replay simply repeats videoCall on the view.
     */
    public class VideoCallCommand extends ViewCommand<VideoMonitorView>
    {
        VideoCallCommand()
        {
            super("videoCall", AddToEndStrategy.class);
        }

        @Override
        public void apply(VideoMonitorView mvpView)
        {
            mvpView.videoCall();
        }
    }

    @Override
    public void videoCall()
    {
        VideoCallCommand command = new VideoCallCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (VideoMonitorView view : mViews)
        {
            view.videoCall();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Command for answerCall; like the other call-state commands, it stays queued after it is
     * applied.
     */
    public class AnswerCallCommand extends ViewCommand<VideoMonitorView>
    {
        AnswerCallCommand()
        {
            super("answerCall", AddToEndStrategy.class);
        }

        @Override
        public void apply(VideoMonitorView mvpView)
        {
            mvpView.answerCall();
        }
    }

    @Override
    public void answerCall()
    {
        AnswerCallCommand command = new AnswerCallCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (VideoMonitorView view : mViews)
        {
            view.answerCall();
        }

        mViewCommands.afterApply(command);
    }

    public class CallEndCommand extends ViewCommand<VideoMonitorView>
    {
        CallEndCommand()
        {
            super("callEnd", AddToEndStrategy.class);
        }

        @Override
        public void apply(VideoMonitorView mvpView)
        {
            mvpView.callEnd();
        }
    }

    @Override
    public void callEnd()
    {
        // Queued before delivery, so a view that attaches after callEnd still receives it during
        // replay.
        CallEndCommand command = new CallEndCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (VideoMonitorView view : mViews)
        {
            view.callEnd();
        }

        mViewCommands.afterApply(command);
    }

    public class VideoRefuseCommand extends ViewCommand<VideoMonitorView>
    {
        VideoRefuseCommand()
        {
            super("videoRefuse", AddToEndStrategy.class);
        }

        @Override
        public void apply(VideoMonitorView mvpView)
        {
            mvpView.videoRefuse();
        }
    }

    @Override
    public void videoRefuse()
    {
        // videoRefuse is queued in order with the other call commands, so replay reproduces the
        // sequence in which they were issued.
        VideoRefuseCommand command = new VideoRefuseCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (VideoMonitorView view : mViews)
        {
            view.videoRefuse();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * AddToEndStrategy keeps this command after it is applied, so a view that attaches later
     * receives captureImage again.
     */
    public class CaptureImageCommand extends ViewCommand<VideoMonitorView>
    {
        CaptureImageCommand()
        {
            super("captureImage", AddToEndStrategy.class);
        }

        @Override
        public void apply(VideoMonitorView mvpView)
        {
            mvpView.captureImage();
        }
    }

    @Override
    public void captureImage()
    {
        CaptureImageCommand command = new CaptureImageCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (VideoMonitorView view : mViews)
        {
            view.captureImage();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Kept in the queue like captureImage, so recordVideo is repeated on replay.
     */
    public class RecordVideoCommand extends ViewCommand<VideoMonitorView>
    {
        RecordVideoCommand()
        {
            super("recordVideo", AddToEndStrategy.class);
        }

        @Override
        public void apply(VideoMonitorView mvpView)
        {
            mvpView.recordVideo();
        }
    }

    @Override
    public void recordVideo()
    {
        RecordVideoCommand command = new RecordVideoCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (VideoMonitorView view : mViews)
        {
            view.recordVideo();
        }

        mViewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<VideoMonitorView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(VideoMonitorView mvpView)
        {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading()
    {
        // Both loading commands are replayed in the order issued; after showLoading then
        // hideLoading, a late view receives showLoading first and hideLoading last.
        ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (VideoMonitorView view : mViews)
        {
            view.showLoading();
        }

        mViewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<VideoMonitorView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(VideoMonitorView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    @Override
    public void hideLoading()
    {
        // Each hideLoading adds one more queued command, and earlier showLoading entries stay
        // queued.
        HideLoadingCommand command = new HideLoadingCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (VideoMonitorView view : mViews)
        {
            view.hideLoading();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The three surface-layout commands are replayed in the order issued, so the most recent one
     * is applied last.
     */
    public class FullLanSurfaceViewCommand extends ViewCommand<VideoMonitorView>
    {
        FullLanSurfaceViewCommand()
        {
            super("fullLanSurfaceView", AddToEndStrategy.class);
        }

        @Override
        public void apply(VideoMonitorView mvpView)
        {
            mvpView.fullLanSurfaceView();
        }
    }

    @Override
    public void fullLanSurfaceView()
    {
        FullLanSurfaceViewCommand command = new FullLanSurfaceViewCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (VideoMonitorView view : mViews)
        {
            view.fullLanSurfaceView();
        }

        mViewCommands.afterApply(command);
    }

    public class FullVerticalSurfaceViewCommand extends ViewCommand<VideoMonitorView>
    {
        FullVerticalSurfaceViewCommand()
        {
            super("fullVerticalSurfaceView", AddToEndStrategy.class);
        }

        @Override
        public void apply(VideoMonitorView mvpView)
        {
            mvpView.fullVerticalSurfaceView();
        }
    }

    @Override
    public void fullVerticalSurfaceView()
    {
        // Queued before delivery like the other layout commands, so a view that attaches later
        // still receives fullVerticalSurfaceView.
        FullVerticalSurfaceViewCommand command = new FullVerticalSurfaceViewCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (VideoMonitorView view : mViews)
        {
            view.fullVerticalSurfaceView();
        }

        mViewCommands.afterApply(command);
    }

    public class RestoreLanSurfaceViewCommand extends ViewCommand<VideoMonitorView>
    {
        RestoreLanSurfaceViewCommand()
        {
            super("restoreLanSurfaceView", AddToEndStrategy.class);
        }

        @Override
        public void apply(VideoMonitorView mvpView)
        {
            mvpView.restoreLanSurfaceView();
        }
    }

    @Override
    public void restoreLanSurfaceView()
    {
        // restoreLanSurfaceView is appended after any earlier full-screen layout commands, so on
        // replay it is applied after them.
        RestoreLanSurfaceViewCommand command = new RestoreLanSurfaceViewCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (VideoMonitorView view : mViews)
        {
            view.restoreLanSurfaceView();
        }

        mViewCommands.afterApply(command);
    }
}
