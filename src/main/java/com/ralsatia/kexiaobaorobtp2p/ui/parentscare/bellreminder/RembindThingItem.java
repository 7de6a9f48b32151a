package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bellreminder;

import java.util.List;

/**
 * One reminder ("transaction") kept by the robot, as get_user_transaction lists it and add/modify send it.
 * weekday is "never" or day codes "SU,MO,...", date "yyyy-M-d   HH:mm", member the chosen members' ids.
 */
public class RembindThingItem {

    private String transaction_id;
    private String user_id;
    private String device_id;
    private String topic;
    private String type;
    private String content;
    private String status;
    private String weekday;
    private String date;
    private List<String> member;
    private String remark;

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<String> getMember() {
        return member;
    }

    public void setMember(List<String> member) {
        this.member = member;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
