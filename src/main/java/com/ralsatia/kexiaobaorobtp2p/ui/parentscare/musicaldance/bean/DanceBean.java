/*
 * Plain data holder for one saved dance step: an id, a step name, a music name, one head action
 * and a list of limb actions. The no-argument constructor and the setters let it be filled field
 * by field, while the full constructor sets all five at once.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.bean;

import java.util.List;

/**
 * 描述 实体类
 */

public class DanceBean {

    /**
     * 主键
     */
    private String stepId;
    /**
     * 舞步名称
     */
    private String stepName;
    /**
     * 音乐名称
     */
    private String musicName;
    /**
     * 头部动作
     */
    private ActionBean actionHead;
    /**
     * 四肢动作
     */
    private List<ActionBean> actionFoots;

    public DanceBean() {
    }

    public DanceBean(String stepId, String stepName, String musicName, ActionBean actionHead, List<ActionBean> actionFoots) {
        this.stepId = stepId;
        this.stepName = stepName;
        this.musicName = musicName;
        this.actionHead = actionHead;
        // The list is kept as passed, not copied.
        this.actionFoots = actionFoots;
    }

    public String getStepId() {
        return stepId;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public ActionBean getActionHead() {
        return actionHead;
    }

    public void setActionHead(ActionBean actionHead) {
        this.actionHead = actionHead;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public List<ActionBean> getActionFoots() {
        return actionFoots;
    }

    public void setActionFoots(List<ActionBean> actionFoots) {
        this.actionFoots = actionFoots;
    }
}
