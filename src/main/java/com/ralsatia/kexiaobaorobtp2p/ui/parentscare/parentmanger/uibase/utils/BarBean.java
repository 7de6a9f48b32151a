package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger.uibase.utils;

/**
 * One bar of BarVerticalChart: its value, the unit written after the value, and the series it belongs to.
 */
public class BarBean {

    private final float num;
    private final String unit;
    private final String name;

    public BarBean(float num, String unit, String name) {
        this.num = num;
        this.unit = unit;
        this.name = name;
    }

    public float getNum() {
        return num;
    }

    public String getUnit() {
        return unit;
    }
}
