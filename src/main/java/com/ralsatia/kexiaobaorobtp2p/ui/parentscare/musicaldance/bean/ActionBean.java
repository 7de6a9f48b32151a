package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.bean;

/**
 * 描述 动作: type is the action's code in the dance the robot keeps (head_action, each digit of foot_action),
 * level the picture and label the lists show for it.
 */
public class ActionBean {
    private int type;
    private int level;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
