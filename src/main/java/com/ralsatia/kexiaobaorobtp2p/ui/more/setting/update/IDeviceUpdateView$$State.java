/*
 * Implements IDeviceUpdateView as a recorder that sits between the presenter and its attached
 * views. Each call becomes a command object, is handed to the command queue, and is then forwarded
 * to every attached view. Each command uses AddToEndStrategy, so every call is appended to the
 * history. A view that attaches later has the whole sequence replayed through each command's
 * apply, in call order.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.setting.update;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class IDeviceUpdateView$$State extends MvpViewState<IDeviceUpdateView> implements IDeviceUpdateView
{
  /**
   * Keeps the mission passed to setData so that the same object can be replayed to a view that
   * attaches later.
   */
  public class SetDataCommand extends ViewCommand<IDeviceUpdateView>
  {
    public final UpdateMission updateMission;

    SetDataCommand(UpdateMission updateMission)
    {
      super("setData", AddToEndStrategy.class);
      this.updateMission = updateMission;
    }

    @Override
    public void apply(IDeviceUpdateView mvpView)
    {
      mvpView.setData(updateMission);
    }
  }

  @Override
  public void setData(UpdateMission updateMission)
  {
    SetDataCommand command = new SetDataCommand(updateMission);
    // Recording happens before the view check, so a call made while no view is attached is still
    // stored and delivered on replay.
    mViewCommands.beforeApply(command);

    // With no attached view, the call stops here and reaches a view only through replay.
    if (mViews == null || mViews.isEmpty()) {
        return;
    }

    for(IDeviceUpdateView view : mViews)
    {
      view.setData(updateMission);
    }

    // afterApply runs only after every attached view has received the call.
    mViewCommands.afterApply(command);
  }

  public class NotifyDateChangeCommand extends ViewCommand<IDeviceUpdateView>
  {
    NotifyDateChangeCommand()
    {
      super("notifyDateChange", AddToEndStrategy.class);
    }

    @Override
    public void apply(IDeviceUpdateView mvpView)
    {
      mvpView.notifyDateChange();
    }
  }

  @Override
  public void notifyDateChange()
  {
    NotifyDateChangeCommand command = new NotifyDateChangeCommand();
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
        return;
    }

    for(IDeviceUpdateView view : mViews)
    {
      view.notifyDateChange();
    }

    mViewCommands.afterApply(command);
  }

  public class ShowLoadingCommand extends ViewCommand<IDeviceUpdateView>
  {
    ShowLoadingCommand()
    {
      super("showLoading", AddToEndStrategy.class);
    }

    @Override
    public void apply(IDeviceUpdateView mvpView)
    {
      mvpView.showLoading();
    }
  }

  @Override
  public void showLoading()
  {
    // Same record-then-forward pattern as setData. showLoading and hideLoading both build up in
    // the history, so a reattached view replays them in order and ends in whichever state was
    // called last.
    ShowLoadingCommand command = new ShowLoadingCommand();
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
        return;
    }

    for(IDeviceUpdateView view : mViews)
    {
      view.showLoading();
    }

    mViewCommands.afterApply(command);
  }

  public class HideLoadingCommand extends ViewCommand<IDeviceUpdateView>
  {
    HideLoadingCommand()
    {
      super("hideLoading", AddToEndStrategy.class);
    }

    @Override
    public void apply(IDeviceUpdateView mvpView)
    {
      mvpView.hideLoading();
    }
  }

  @Override
  public void hideLoading()
  {
    HideLoadingCommand command = new HideLoadingCommand();
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
        return;
    }

    for(IDeviceUpdateView view : mViews)
    {
      view.hideLoading();
    }

    mViewCommands.afterApply(command);
  }
}
