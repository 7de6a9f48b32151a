/*
 * Sits between HealthPresenter and its views. Each HealthView method wraps its arguments in a
 * command, records it in mViewCommands, then calls the same method on every attached view. All
 * commands use AddToEndStrategy, so they stay queued in call order and the base view state can
 * replay them to a view that attaches later. With no view attached, a method returns after
 * recording and skips afterApply.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.healthdata;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.ralsatia.kexiaobaorobtp2p.ui.model.DeviceDataInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.FamilyInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.SubDeviceList;

import java.util.List;

public class HealthView$$State extends MvpViewState<HealthView> implements HealthView {

    @Override
    public void showMsg(String s) {
        ShowMsgCommand showMsgCommand = new ShowMsgCommand(s);
        // The command is recorded before the view check, so a message sent while no view is
        // attached is still kept for later delivery.
        mViewCommands.beforeApply(showMsgCommand);

        // This early return leaves the command queued without calling afterApply.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HealthView mView : mViews) {
            mView.showMsg(s);
        }

        // afterApply runs only after every attached view has received the call.
        mViewCommands.afterApply(showMsgCommand);
    }

    @Override
    public void loadFail() {
        LoadFailCommand loadFailCommand = new LoadFailCommand();
        mViewCommands.beforeApply(loadFailCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HealthView mView : mViews) {
            mView.loadFail();
        }

        mViewCommands.afterApply(loadFailCommand);
    }

    @Override
    public void disPlayFamily(FamilyInfo familyInfo) {
        DisPlayFamilyCommand disPlayFamilyCommand = new DisPlayFamilyCommand(familyInfo);
        mViewCommands.beforeApply(disPlayFamilyCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HealthView mView : mViews) {
            mView.disPlayFamily(familyInfo);
        }

        mViewCommands.afterApply(disPlayFamilyCommand);
    }

    @Override
    public void disPlaySubDevice(List<SubDeviceList.DeviceList> list) {
        DisPlaySubDeviceCommand disPlaySubDeviceCommand = new DisPlaySubDeviceCommand(list);
        mViewCommands.beforeApply(disPlaySubDeviceCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HealthView mView : mViews) {
            mView.disPlaySubDevice(list);
        }

        mViewCommands.afterApply(disPlaySubDeviceCommand);
    }

    @Override
    public void disPlayDeviceData(DeviceDataInfo deviceDataInfo) {
        DisPlayDeviceDataCommand disPlayDeviceDataCommand = new DisPlayDeviceDataCommand(deviceDataInfo);
        mViewCommands.beforeApply(disPlayDeviceDataCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HealthView mView : mViews) {
            mView.disPlayDeviceData(deviceDataInfo);
        }

        mViewCommands.afterApply(disPlayDeviceDataCommand);
    }

    /**
     * Each command keeps the call's arguments and uses the method name as its tag; apply repeats
     * that exact call on a view.
     */
    public class ShowMsgCommand extends ViewCommand<HealthView> {
        public final String msg;

        ShowMsgCommand(String msg) {
            super("showMsg", AddToEndStrategy.class);

            this.msg = msg;
        }

        @Override
        public void apply(HealthView mView) {
            mView.showMsg(msg);
        }
    }

    /**
     * Carries no data; a replay puts the view back into its failure state.
     */
    public class LoadFailCommand extends ViewCommand<HealthView> {
        LoadFailCommand() {
            super("loadFail", AddToEndStrategy.class);
        }

        @Override
        public void apply(HealthView mView) {
            mView.loadFail();
        }
    }

    /**
     * A replay calls disPlayFamily again, which rebuilds the tabs and pages.
     */
    public class DisPlayFamilyCommand extends ViewCommand<HealthView> {
        public final FamilyInfo familyInfo;

        DisPlayFamilyCommand(FamilyInfo familyInfo) {
            super("disPlayFamily", AddToEndStrategy.class);

            this.familyInfo = familyInfo;
        }

        @Override
        public void apply(HealthView mView) {
            mView.disPlayFamily(familyInfo);
        }
    }

    /**
     * Keeps the same list object it was given, so the selection flag the fragment sets on that
     * list is part of what a replay shows.
     */
    public class DisPlaySubDeviceCommand extends ViewCommand<HealthView> {
        public final List<SubDeviceList.DeviceList> subList;

        DisPlaySubDeviceCommand(List<SubDeviceList.DeviceList> subList) {
            super("disPlaySubDevice", AddToEndStrategy.class);

            this.subList = subList;
        }

        @Override
        public void apply(HealthView mView) {
            mView.disPlaySubDevice(subList);
        }
    }

    /**
     * A replay calls disPlayDeviceData again, and in the fragment that also sends a new family
     * request.
     */
    public class DisPlayDeviceDataCommand extends ViewCommand<HealthView> {
        public final DeviceDataInfo deviceDataInfo;

        DisPlayDeviceDataCommand(DeviceDataInfo deviceDataInfo) {
            super("disPlayDeviceData", AddToEndStrategy.class);

            this.deviceDataInfo = deviceDataInfo;
        }

        @Override
        public void apply(HealthView mView) {
            mView.disPlayDeviceData(deviceDataInfo);
        }
    }
}
