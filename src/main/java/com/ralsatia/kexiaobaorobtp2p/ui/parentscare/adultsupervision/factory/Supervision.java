package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.adultsupervision.factory;

/**
 * One supervision action as the fragment's grid shows it: its icon, its name and the value sent with it.
 */
public class Supervision {

    private int drawable;
    private String action;
    private String defaultValue;

    public Supervision(int drawable, String action, String defaultValue) {
        this.drawable = drawable;
        this.action = action;
        this.defaultValue = defaultValue;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getAction() {
        return action;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
