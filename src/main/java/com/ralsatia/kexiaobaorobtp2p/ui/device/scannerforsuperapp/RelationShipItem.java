package com.ralsatia.kexiaobaorobtp2p.ui.device.scannerforsuperapp;

/**
 * How a user relates to the child of a robot ("爸爸", "妈妈", ...), as chosen when binding it.
 */
public class RelationShipItem {

    private String deviceID;
    private String userID;
    private String relationship;

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }
}
