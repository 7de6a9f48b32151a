package com.ralsatia.kexiaobaorobtp2p.model;

/**
 * Home content request parameters: the action and the robot's strip code split into pm and po.
 */
public class PosterResponse {

    public static class Parameter {
        public String action;
        public String pm;
        public String po;
        public String version;
    }
}
