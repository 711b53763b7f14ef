/*
 * Holds one event record: dates, text notes, contact fields, media paths, flags and counts. It is
 * a serializable value object with no logic; RespEventBean carries a list of these. Every getter
 * returns the stored field and every setter replaces it, with no validation or link between
 * fields.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the fields and methods and any
 * change to them changes it; RespEventBean, which holds these in a list, declares its own.
 */
public class EventBean implements Serializable {
    private int id;
    private int uid;
    /**
     * Only EventUrl and edateLunar start as ""; the other String fields start as null, so callers
     * must check those before use.
     */
    private String EventUrl = "";
    private String edate;
    /**
     * isLunar and isLeap are plain ints, not booleans, and any value the setters receive is
     * stored, so code reading them should not assume only two values.
     */
    private int isLunar;
    private int isLeap;
    private String noteinfo;
    private String people;
    private String phone;
    private String sound;
    private String photo;
    private String location;
    private int istop;
    private String createtime;
    private int count;
    /**
     * curBirthDay is independent of edate and edateLunar: nothing here derives one from the
     * others, so each must be set on its own.
     */
    private String curBirthDay;

    private int notetype;
    private String edateLunar = "";
    private String remark;
    private String etime;
    private String remind;
    private String remindtime;
    private int isshow;

    /**
     * age is stored as given by setAge and is never computed from edate or curBirthDay, so it
     * stays 0 until set and can disagree with those dates.
     */
    private int age;


    public String getEdateLunar() {
        return edateLunar;
    }

    public void setEdateLunar(String edateLunar) {
        this.edateLunar = edateLunar;
    }

    public String getCurBirthDay() {
        return curBirthDay;
    }

    public void setCurBirthDay(String curBirthDay) {
        this.curBirthDay = curBirthDay;
    }

    /**
     * This event URL is separate from the EventUrl on RespEventBean; setting one does not change
     * the other.
     */
    public String getEventUrl() {
        return EventUrl;
    }

    public void setEventUrl(String eventUrl) {
        EventUrl = eventUrl;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getNotetype() {
        return notetype;
    }

    public void setNotetype(int notetype) {
        this.notetype = notetype;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public String getRemindtime() {
        return remindtime;
    }

    public void setRemindtime(String remindtime) {
        this.remindtime = remindtime;
    }

    public int getIsshow() {
        return isshow;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }

    /**
     * id and uid start at 0, so a fresh instance has id 0 until setId is called.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public int getIsLunar() {
        return isLunar;
    }

    public void setIsLunar(int isLunar) {
        this.isLunar = isLunar;
    }

    public int getIsLeap() {
        return isLeap;
    }

    public void setIsLeap(int isLeap) {
        this.isLeap = isLeap;
    }

    public String getNoteinfo() {
        return noteinfo;
    }

    public void setNoteinfo(String noteinfo) {
        this.noteinfo = noteinfo;
    }

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getIstop() {
        return istop;
    }

    public void setIstop(int istop) {
        this.istop = istop;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /**
     * count is a plain stored int with no link to the size of any list.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
