/*
 * Records each PlayerView call as a command object and forwards it to every attached PlayerView,
 * so views that attach later can be brought up to date. Each interface method builds a command
 * holding its arguments and passes it to mViewCommands.beforeApply, where its strategy decides how
 * it is stored. It then calls the same method on every view in mViews and finishes with
 * afterApply. Each nested command class keeps its arguments in final fields and replays them
 * through apply. Every command uses AddToEndStrategy, so repeated calls pile up in call order
 * rather than replacing one another.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.player;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.ralsatia.kexiaobaorobtp2p.model.Metadata;

/**
 * Stands in for the real view: presenters call these methods, and this class routes each call
 * through the command queue before it reaches the live views in mViews.
 */
public class PlayerView$$State extends MvpViewState<PlayerView> implements PlayerView
{
    @Override
    public void clickPlaypause()
    {
        // The command is built before any view is checked, so the call is recorded even when
        // nothing is attached yet.
        ClickPlaypauseCommand command = new ClickPlaypauseCommand();
        // beforeApply hands the command to mViewCommands, which applies its AddToEndStrategy and
        // appends it to the stored queue.
        this.mViewCommands.beforeApply(command);

        // With no attached views the method returns here, after recording, so the command waits in
        // the queue and afterApply is skipped.
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        // Each attached view receives the same call directly. The stored command is kept for
        // replay to views that attach later.
        for (PlayerView view : this.mViews) {
            view.clickPlaypause();
        }

        // afterApply runs only after every attached view has received the call, so the strategy
        // sees the command once it has been delivered.
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void clickNext()
    {
        ClickNextCommand command = new ClickNextCommand();
        this.mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (PlayerView view : this.mViews) {
            view.clickNext();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void clickPrevious()
    {
        ClickPreviousCommand command = new ClickPreviousCommand();
        this.mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (PlayerView view : this.mViews) {
            view.clickPrevious();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void clickPlayMode()
    {
        ClickPlayModeCommand command = new ClickPlayModeCommand();
        this.mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (PlayerView view : this.mViews) {
            view.clickPlayMode();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void volumeChange(int persentVolume)
    {
        // The raw volume argument is captured unchanged, so a replay passes the same value to the
        // view.
        VolumeChangeCommand command = new VolumeChangeCommand(persentVolume);
        this.mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (PlayerView view : this.mViews) {
            view.volumeChange(persentVolume);
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showPause()
    {
        ShowPauseCommand command = new ShowPauseCommand();
        this.mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (PlayerView view : this.mViews) {
            view.showPause();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showPlay()
    {
        ShowPlayCommand command = new ShowPlayCommand();
        this.mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (PlayerView view : this.mViews) {
            view.showPlay();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showPlayMode(int mode)
    {
        ShowPlayModeCommand command = new ShowPlayModeCommand(mode);
        this.mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (PlayerView view : this.mViews) {
            view.showPlayMode(mode);
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void updatePlayInfo(Metadata metadata,int queueIndex)
    {
        // Both the metadata reference and the queue index go into the command, so a replay shows
        // the same track entry.
        UpdatePlayInfoCommand command = new UpdatePlayInfoCommand(metadata,queueIndex);
        this.mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (PlayerView view : this.mViews) {
            view.updatePlayInfo(metadata,queueIndex);
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void updatePosition(int curTime, int total)
    {
        // curTime and total are stored as position and duration. Because updates accumulate rather
        // than replace, every position update is kept for replay.
        UpdatePositionCommand command = new UpdatePositionCommand(curTime, total);
        this.mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (PlayerView view : this.mViews) {
            view.updatePosition(curTime, total);
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void seek(int seekTime)
    {
        SeekCommand command = new SeekCommand(seekTime);
        this.mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (PlayerView view : this.mViews) {
            view.seek(seekTime);
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Each command is an inner class of this state object and reproduces one view method. Its
     * constructor is package-private, so only the forwarding methods above create it.
     */
    public class ClickPlaypauseCommand extends ViewCommand<PlayerView>
    {
        ClickPlaypauseCommand()
        {
            // The tag string matches the view method name, and AddToEndStrategy makes each
            // instance an extra queue entry.
            super("clickPlaypause", AddToEndStrategy.class);
        }

        /**
         * Called by the command queue when it replays stored commands to a view. It invokes the
         * matching method with no arguments.
         */
        @Override
        public void apply(PlayerView viewMethod)
        {
            viewMethod.clickPlaypause();
        }
    }

    public class ClickNextCommand extends ViewCommand<PlayerView>
    {
        ClickNextCommand()
        {
            super("clickNext", AddToEndStrategy.class);
        }

        @Override
        public void apply(PlayerView viewMethod)
        {
            viewMethod.clickNext();
        }
    }

    public class ClickPreviousCommand extends ViewCommand<PlayerView>
    {
        ClickPreviousCommand()
        {
            super("clickPrevious", AddToEndStrategy.class);
        }

        @Override
        public void apply(PlayerView viewMethod)
        {
            viewMethod.clickPrevious();
        }
    }

    public class ClickPlayModeCommand extends ViewCommand<PlayerView>
    {
        ClickPlayModeCommand()
        {
            super("clickPlayMode", AddToEndStrategy.class);
        }

        @Override
        public void apply(PlayerView viewMethod)
        {
            viewMethod.clickPlayMode();
        }
    }

    public class VolumeChangeCommand extends ViewCommand<PlayerView>
    {
        /**
         * Final, so the value replayed later is exactly the one passed to volumeChange.
         */
        public final int persentVolume;

        VolumeChangeCommand(int persentVolume)
        {
            super("volumeChange", AddToEndStrategy.class);
            this.persentVolume = persentVolume;
        }

        @Override
        public void apply(PlayerView viewMethod)
        {
            viewMethod.volumeChange(persentVolume);
        }
    }

    public class ShowPauseCommand extends ViewCommand<PlayerView>
    {
        ShowPauseCommand()
        {
            super("showPause", AddToEndStrategy.class);
        }

        @Override
        public void apply(PlayerView viewMethod)
        {
            viewMethod.showPause();
        }
    }

    public class ShowPlayCommand extends ViewCommand<PlayerView>
    {
        ShowPlayCommand()
        {
            super("showPlay", AddToEndStrategy.class);
        }

        @Override
        public void apply(PlayerView viewMethod)
        {
            viewMethod.showPlay();
        }
    }

    public class ShowPlayModeCommand extends ViewCommand<PlayerView>
    {
        public final int playMode;

        ShowPlayModeCommand(int playMode)
        {
            super("showPlayMode", AddToEndStrategy.class);
            this.playMode = playMode;
        }

        @Override
        public void apply(PlayerView viewMethod)
        {
            viewMethod.showPlayMode(playMode);
        }
    }

    public class UpdatePlayInfoCommand extends ViewCommand<PlayerView>
    {
        /**
         * These hold the arguments of updatePlayInfo, and apply passes them back in the same
         * order.
         */
        public final Metadata mPlayingMetadata;
        public final int mQueueIndex;

        UpdatePlayInfoCommand(Metadata mMetadata,int queueIndex)
        {
            super("updatePlayInfo", AddToEndStrategy.class);
            this.mPlayingMetadata = mMetadata;
            this.mQueueIndex = queueIndex;
        }

        @Override
        public void apply(PlayerView viewMethod)
        {
            viewMethod.updatePlayInfo(mPlayingMetadata,mQueueIndex);
        }
    }

    public class UpdatePositionCommand extends ViewCommand<PlayerView>
    {
        /**
         * position comes from curTime and duration from total, as given to updatePosition.
         */
        public final int position;
        public final int duration;

        UpdatePositionCommand(int position, int duration)
        {
            super("updatePosition", AddToEndStrategy.class);
            this.position = position;
            this.duration = duration;
        }

        @Override
        public void apply(PlayerView viewMethod)
        {
            viewMethod.updatePosition(position, duration);
        }
    }

    public class SeekCommand extends ViewCommand<PlayerView>
    {
        /**
         * Holds the seekTime argument under the name progress, and apply passes it straight to
         * seek.
         */
        public final int progress;

        SeekCommand(int progress)
        {
            super("seek", AddToEndStrategy.class);
            this.progress = progress;
        }

        @Override
        public void apply(PlayerView viewMethod)
        {
            viewMethod.seek(progress);
        }
    }

}
