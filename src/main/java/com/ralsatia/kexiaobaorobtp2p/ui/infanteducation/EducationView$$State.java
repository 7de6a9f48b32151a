/*
 * Records every call on the education view as a Moxy command and then forwards it, so a view that
 * attaches later can be replayed the same sequence. Each interface method builds its command and
 * hands it to mViewCommands.beforeApply. It returns early if no view is attached, and otherwise
 * calls the same method on each attached view and then afterApply. Every command uses
 * AddToEndStrategy, which appends to the queue, so replay runs all recorded calls in their
 * original order.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.ralsatia.kexiaobaorobtp2p.ui.model.ContentsInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.TagInfo;

import java.util.List;

public class EducationView$$State extends MvpViewState<EducationView> implements EducationView {

  @Override
  public void showMsg(String msg) {
  	ShowMsgCommand showMsgCommand = new ShowMsgCommand(msg);
  	// Recording happens before the attachment check, so the message is queued even with no view
  	// present and is shown once one attaches.
  	mViewCommands.beforeApply(showMsgCommand);

  	// With no attached views the method stops here and skips afterApply, leaving the command in
  	// the queue for replay.
  	if (mViews == null || mViews.isEmpty()) {
  		return;
  	}

  	for (EducationView view : mViews) {
  		view.showMsg(msg);
  	}

  	// afterApply runs only after every attached view has handled the call.
  	mViewCommands.afterApply(showMsgCommand);
  }

  @Override
  public void showLoading() {
  	ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
  	mViewCommands.beforeApply(showLoadingCommand);

  	if (mViews == null || mViews.isEmpty()) {
  		return;
  	}

  	for (EducationView view : mViews) {
  		view.showLoading();
  	}

  	mViewCommands.afterApply(showLoadingCommand);
  }

  @Override
  public void hideLoading() {
  	HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
  	// hideLoading is appended after any queued showLoading rather than replacing it, so a replay
  	// runs both in their original order.
  	mViewCommands.beforeApply(hideLoadingCommand);

  	if (mViews == null || mViews.isEmpty()) {
  		return;
  	}

  	for (EducationView view : mViews) {
  		view.hideLoading();
  	}

  	mViewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void loadFail() {
  	LoadFailCommand loadFailCommand = new LoadFailCommand();
  	mViewCommands.beforeApply(loadFailCommand);

  	if (mViews == null || mViews.isEmpty()) {
  		return;
  	}

  	for (EducationView view : mViews) {
  		view.loadFail();
  	}

  	mViewCommands.afterApply(loadFailCommand);
  }

  @Override
  public void playFail() {
  	PlayFailCommand playFailCommand = new PlayFailCommand();
  	mViewCommands.beforeApply(playFailCommand);

  	if (mViews == null || mViews.isEmpty()) {
  		return;
  	}

  	for (EducationView view : mViews) {
  		view.playFail();
  	}

  	mViewCommands.afterApply(playFailCommand);
  }

  @Override
  public void playSuccess() {
  	PlaySuccessCommand playSuccessCommand = new PlaySuccessCommand();
  	mViewCommands.beforeApply(playSuccessCommand);

  	if (mViews == null || mViews.isEmpty()) {
  		return;
  	}

  	for (EducationView view : mViews) {
  		view.playSuccess();
  	}

  	mViewCommands.afterApply(playSuccessCommand);
  }

  @Override
  public void controlFail() {
  	ControlFailCommand controlFailCommand = new ControlFailCommand();
  	mViewCommands.beforeApply(controlFailCommand);

  	if (mViews == null || mViews.isEmpty()) {
  		return;
  	}

  	for (EducationView view : mViews) {
  		view.controlFail();
  	}

  	mViewCommands.afterApply(controlFailCommand);
  }

  @Override
  public void displayContent(List<TagInfo> catsList, int totalPage, int count) {
  	// The list reference is stored in the command as given, so later changes to that list show up
  	// if the command is replayed.
  	DisplayContentCommand displayContentCommand = new DisplayContentCommand(catsList, totalPage, count);
  	mViewCommands.beforeApply(displayContentCommand);

  	if (mViews == null || mViews.isEmpty()) {
  		return;
  	}

  	for (EducationView view : mViews) {
  		view.displayContent(catsList, totalPage, count);
  	}

  	mViewCommands.afterApply(displayContentCommand);
  }

  @Override
  public void displayHotRecommend(List<ContentsInfo> contents, int totalPage, int count) {
  	DisplayHotRecommendCommand displayHotRecommendCommand = new DisplayHotRecommendCommand(contents, totalPage, count);
  	mViewCommands.beforeApply(displayHotRecommendCommand);

  	if (mViews == null || mViews.isEmpty()) {
  		return;
  	}

  	for (EducationView view : mViews) {
  		view.displayHotRecommend(contents, totalPage, count);
  	}

  	mViewCommands.afterApply(displayHotRecommendCommand);
  }

  @Override
  public void displayHotRecommendNew(List<TagInfo> contents, int totalPage, int count) {
  	DisplayHotRecommendNewCommand displayHotRecommendNewCommand = new DisplayHotRecommendNewCommand(contents, totalPage, count);
  	mViewCommands.beforeApply(displayHotRecommendNewCommand);

  	if (mViews == null || mViews.isEmpty()) {
  		return;
  	}

  	for (EducationView view : mViews) {
  		view.displayHotRecommendNew(contents, totalPage, count);
  	}

  	mViewCommands.afterApply(displayHotRecommendNewCommand);
  }

  @Override
  public void displayAudio(List<ContentsInfo> contents, int totalPage, int count) {
  	DisplayAudioCommand displayAudioCommand = new DisplayAudioCommand(contents, totalPage, count);
  	mViewCommands.beforeApply(displayAudioCommand);

  	if (mViews == null || mViews.isEmpty()) {
  		return;
  	}

  	for (EducationView view : mViews) {
  		view.displayAudio(contents, totalPage, count);
  	}

  	mViewCommands.afterApply(displayAudioCommand);
  }

  /**
   * Holds the message so apply can repeat showMsg with the same text on replay.
   */
  public class ShowMsgCommand extends ViewCommand<EducationView> {
  	public final String msg;

  	ShowMsgCommand(String msg) {
  		// The first argument is the command tag naming the view method, and the strategy class
  		// decides how the command joins the queue.
  		super("showMsg", AddToEndStrategy.class);
  		this.msg = msg;
  	}

  	@Override
  	public void apply(EducationView mvpView) {
  		mvpView.showMsg(msg);
  	}
  }

  public class ShowLoadingCommand extends ViewCommand<EducationView> {
  	/**
  	 * A command without arguments only replays the call itself.
  	 */
  	ShowLoadingCommand() {
  		super("showLoading", AddToEndStrategy.class);
  	}

  	@Override
  	public void apply(EducationView mvpView) {
  		mvpView.showLoading();
  	}
  }

  public class HideLoadingCommand extends ViewCommand<EducationView> {
  	HideLoadingCommand() {
  		super("hideLoading", AddToEndStrategy.class);
  	}

  	@Override
  	public void apply(EducationView mvpView) {
  		mvpView.hideLoading();
  	}
  }

  public class LoadFailCommand extends ViewCommand<EducationView> {
  	LoadFailCommand() {
  		super("loadFail", AddToEndStrategy.class);
  	}

  	@Override
  	public void apply(EducationView mvpView) {
  		mvpView.loadFail();
  	}
  }

  public class PlayFailCommand extends ViewCommand<EducationView> {
  	PlayFailCommand() {
  		super("playFail", AddToEndStrategy.class);
  	}

  	@Override
  	public void apply(EducationView mvpView) {
  		mvpView.playFail();
  	}
  }

  public class PlaySuccessCommand extends ViewCommand<EducationView> {
  	PlaySuccessCommand() {
  		super("playSuccess", AddToEndStrategy.class);
  	}

  	@Override
  	public void apply(EducationView mvpView) {
  		mvpView.playSuccess();
  	}
  }

  public class ControlFailCommand extends ViewCommand<EducationView> {
  	ControlFailCommand() {
  		super("controlFail", AddToEndStrategy.class);
  	}

  	@Override
  	public void apply(EducationView mvpView) {
  		mvpView.controlFail();
  	}
  }

  /**
   * Captures the list and both paging values, so replay passes the exact arguments of the original
   * displayContent call.
   */
  public class DisplayContentCommand extends ViewCommand<EducationView> {
  	public final List<TagInfo> catsList;

  	public final int mTotalPage;

  	public final int mCount;

  	DisplayContentCommand(List<TagInfo> catsList, int totalPage, int count) {
  		super("displayContent", AddToEndStrategy.class);
  		this.catsList = catsList;
  		this.mTotalPage = totalPage;
  		this.mCount = count;
  	}

  	@Override
  	public void apply(EducationView mvpView) {
  		mvpView.displayContent(catsList, mTotalPage, mCount);
  	}
  }

  /**
   * Keeps the contents list with totalPage and count for replaying displayHotRecommend.
   */
  public class DisplayHotRecommendCommand extends ViewCommand<EducationView> {
  	public final List<ContentsInfo> contents;

  	public final int mTotalPage;

  	public final int mCount;

  	DisplayHotRecommendCommand(List<ContentsInfo> contents, int totalPage, int count) {
  		super("displayHotRecommend", AddToEndStrategy.class);
  		this.contents = contents;
  		this.mTotalPage = totalPage;
  		this.mCount = count;
  	}

  	@Override
  	public void apply(EducationView mvpView) {
  		mvpView.displayHotRecommend(contents, mTotalPage, mCount);
  	}
  }

  /**
   * Same shape as DisplayContentCommand, but for the TagInfo list of displayHotRecommendNew.
   */
  public class DisplayHotRecommendNewCommand extends ViewCommand<EducationView> {
  	public final List<TagInfo> contents;

  	public final int mTotalPage;

  	public final int mCount;

  	DisplayHotRecommendNewCommand(List<TagInfo> contents, int totalPage, int count) {
  		super("displayHotRecommendNew", AddToEndStrategy.class);
  		this.contents = contents;
  		this.mTotalPage = totalPage;
  		this.mCount = count;
  	}

  	@Override
  	public void apply(EducationView mvpView) {
  		mvpView.displayHotRecommendNew(contents, mTotalPage, mCount);
  	}
  }

  /**
   * Keeps the contents list with totalPage and count for replaying displayAudio.
   */
  public class DisplayAudioCommand extends ViewCommand<EducationView> {
  	public final List<ContentsInfo> contents;

  	public final int mTotalPage;

  	public final int mCount;

  	DisplayAudioCommand(List<ContentsInfo> contents, int totalPage, int count) {
  		super("displayAudio", AddToEndStrategy.class);
  		this.contents = contents;
  		this.mTotalPage = totalPage;
  		this.mCount = count;
  	}

  	@Override
  	public void apply(EducationView mvpView) {
  		// apply calls the view directly rather than the view state, so a replay is not recorded
  		// again.
  		mvpView.displayAudio(contents, mTotalPage, mCount);
  	}
  }
}
