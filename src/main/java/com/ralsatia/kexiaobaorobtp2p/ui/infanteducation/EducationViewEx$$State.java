/*
 * Sits between the presenter and any attached education views. Each interface call is wrapped in a
 * command object, recorded in the MvpViewState command queue and then forwarded to every view
 * currently attached. The command is recorded before the attachment check, so calls made while no
 * view is attached are kept and can be replayed to a view that attaches later. All ten commands
 * use AddToEndStrategy, so the queue grows in call order. For example, showLoading, hideLoading
 * and displayContent(list) issued with no view attached leave three commands, which a new view
 * receives in that same order.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.ralsatia.kexiaobaorobtp2p.ui.model.CatsInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.ContentsInfo;

import java.util.List;

/**
 * Implements the view interface itself, so the presenter can call it as it would call a single
 * view; mViews and mViewCommands come from MvpViewState.
 */
public class EducationViewEx$$State extends MvpViewState<com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.EducationViewEx> implements com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.EducationViewEx {
    public EducationViewEx$$State() {
    }

    /**
     * Every method below follows the same pattern: build the command, let the queue strategy
     * record it, stop early when there is nothing to notify, otherwise call each attached view and
     * then give the strategy its afterApply hook.
     */
    public void showMsg(String msg) {
        ShowMsgCommand command = new ShowMsgCommand(msg);
        // Must run before the empty check; moving it after the return would drop calls made while
        // no view is attached.
        this.mViewCommands.beforeApply(command);
        // Both null and empty mean no view is attached, and afterApply is then skipped, so only
        // beforeApply has seen this command.
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        // Views are called with the raw argument rather than through command.apply; both routes
        // make the same call.
        for(com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.EducationViewEx view : this.mViews) {
            view.showMsg(msg);
        }
        // Runs only when at least one view was notified.
        this.mViewCommands.afterApply(command);
    }

    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (EducationViewEx view : this.mViews) {
            view.showLoading();
        }
        this.mViewCommands.afterApply(command);
    }

    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (EducationViewEx view : this.mViews) {
            view.hideLoading();
        }
        this.mViewCommands.afterApply(command);
    }

    public void loadFail() {
        LoadFailCommand command = new LoadFailCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (EducationViewEx view : this.mViews) {
            view.loadFail();
        }
        this.mViewCommands.afterApply(command);
    }

    public void playFail() {
        PlayFailCommand command = new PlayFailCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (EducationViewEx view : this.mViews) {
            view.playFail();
        }
        this.mViewCommands.afterApply(command);
    }

    public void playSuccess() {
        PlaySuccessCommand command = new PlaySuccessCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (EducationViewEx view : this.mViews) {
            view.playSuccess();
        }
        this.mViewCommands.afterApply(command);
    }

    public void controlFail() {
        ControlFailCommand command = new ControlFailCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (EducationViewEx view : this.mViews) {
            view.controlFail();
        }
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void displayContent(List<CatsInfo> catsList) {
        // The command keeps the same list reference the caller passed, so a view that is replayed
        // later sees that list as it is at replay time.
        DisplayContentCommand command = new DisplayContentCommand(catsList);
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (EducationViewEx view : this.mViews) {
            view.displayContent(catsList);
        }
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void displayHotRecommend(List<ContentsInfo> contents) {
        // Hot-recommend and audio lists share an element type; only the command class and its
        // target method keep them apart in the queue.
        DisplayHotRecommendCommand command = new DisplayHotRecommendCommand(contents);
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (EducationViewEx view : this.mViews) {
            view.displayHotRecommend(contents);
        }
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void displayAudio(List<ContentsInfo> contents) {
        DisplayAudioCommand command = new DisplayAudioCommand(contents);
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (EducationViewEx view : this.mViews) {
            view.displayAudio(contents);
        }
        this.mViewCommands.afterApply(command);
    }

    /**
     * Stores the message so that replay from the queue repeats the call with the original text; a
     * null msg is stored and passed on unchanged.
     */
    public class ShowMsgCommand extends ViewCommand<EducationViewEx> {
        public final String msg;
        ShowMsgCommand(String msg){
            // The string names the view method this command stands for, and AddToEndStrategy
            // decides where the command sits in the queue.
            super("showMsg", AddToEndStrategy.class);
            this.msg = msg;
        }
        @Override
        public void apply(EducationViewEx mvpView) {
            mvpView.showMsg(this.msg);
        }
    }

    /**
     * Commands without arguments carry only their name and strategy, so every replayed instance
     * makes the same call.
     */
    public class ShowLoadingCommand extends ViewCommand<EducationViewEx> {
        ShowLoadingCommand(){
            super("showLoading", AddToEndStrategy.class);
        }
        @Override
        public void apply(EducationViewEx mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<EducationViewEx> {
        HideLoadingCommand(){
            super("hideLoading", AddToEndStrategy.class);
        }
        @Override
        public void apply(EducationViewEx mvpView) {
            mvpView.hideLoading();
        }
    }

    public class LoadFailCommand extends ViewCommand<EducationViewEx> {
        LoadFailCommand(){
            super("loadFail", AddToEndStrategy.class);
        }
        @Override
        public void apply(EducationViewEx mvpView) {
            mvpView.loadFail();
        }
    }

    public class PlayFailCommand extends ViewCommand<EducationViewEx> {
        PlayFailCommand(){
            super("playFail", AddToEndStrategy.class);
        }
        @Override
        public void apply(EducationViewEx mvpView) {
            mvpView.playFail();
        }
    }

    public class PlaySuccessCommand extends ViewCommand<EducationViewEx> {
        PlaySuccessCommand(){
            super("playSuccess", AddToEndStrategy.class);
        }
        @Override
        public void apply(EducationViewEx mvpView) {
            mvpView.playSuccess();
        }
    }

    public class ControlFailCommand extends ViewCommand<EducationViewEx> {
        ControlFailCommand(){
            super("controlFail", AddToEndStrategy.class);
        }
        @Override
        public void apply(EducationViewEx mvpView) {
            mvpView.controlFail();
        }
    }

    /**
     * Holds the category list for replay; apply forwards it unchanged to displayContent.
     */
    public class DisplayContentCommand extends ViewCommand<EducationViewEx> {
        public final List<CatsInfo> catsList;
        DisplayContentCommand(List<CatsInfo> catsList){
            super("displayContent", AddToEndStrategy.class);
            this.catsList = catsList;
        }
        @Override
        public void apply(EducationViewEx mvpView) {
            mvpView.displayContent(this.catsList);
        }
    }

    public class DisplayHotRecommendCommand extends ViewCommand<EducationViewEx> {
        public final List<ContentsInfo> contents;
        DisplayHotRecommendCommand(List<ContentsInfo> contents){
            super("displayHotRecommend", AddToEndStrategy.class);
            this.contents = contents;
        }
        @Override
        public void apply(EducationViewEx mvpView) {
            mvpView.displayHotRecommend(this.contents);
        }
    }

    /**
     * Same shape as DisplayHotRecommendCommand, but it replays into displayAudio.
     */
    public class DisplayAudioCommand extends ViewCommand<EducationViewEx> {
        public final List<ContentsInfo> contents;
        DisplayAudioCommand(List<ContentsInfo> contents){
            super("displayAudio", AddToEndStrategy.class);
            this.contents = contents;
        }
        @Override
        public void apply(EducationViewEx mvpView) {
            mvpView.displayAudio(this.contents);
        }
    }
}
