package com.ralsatia.kexiaobaorobtp2p.model;

/**
 * A scene of the robot home page's header grid: its title and type ("0" for the built-in scenes).
 */
public class HomeHeaderInfo {
    public String title;
    public String type;

    public HomeHeaderInfo(String title, String type) {
        this.title = title;
        this.type = type;
    }
}
