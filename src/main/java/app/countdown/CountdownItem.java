/*
 * Maps one row of the Room table "Habit", with a unique index on hname. Room builds instances
 * through the 18-argument constructor, whose parameter names match the column names. The @Ignore
 * constructor creates a new item in code before it has an id or any counts. Private columns are
 * reached through the getter and setter pairs, while id, hname and htext are also public fields.
 */
package app.countdown;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * Because of the unique index, no two rows may share an hname, so an insert or update that repeats
 * one breaks the constraint.
 */
@Entity(tableName = "Habit", indices = {@Index(value = "hname", unique = true)})
public final class CountdownItem implements Serializable {

    // With autoGenerate, an id of 0 counts as unset, so SQLite assigns the key on insert.
    // typeAffinity 3 is Room's INTEGER constant and 2 its TEXT constant.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id", typeAffinity = 3)
    public int id;

    @ColumnInfo(name = "hname", typeAffinity = 2)
    public String hname;

    @ColumnInfo(name = "htext", typeAffinity = 2)
    public String htext;

    // Starts as an empty string, so a new item never carries a null pic, though the full
    // constructor may still pass null.
    @ColumnInfo(name = "pic", typeAffinity = 2)
    private String pic = "";

    @ColumnInfo(name = "creDate", typeAffinity = 2)
    private String creDate;

    // Holds a comma-separated list; the schema default lists 1 through 7. defaultValue only
    // becomes the column's SQL DEFAULT and never sets the Java field, which stays null until a
    // constructor or setter fills it.
    @ColumnInfo(name = "repeatTime", defaultValue = "1,2,3,4,5,6,7", typeAffinity = 2)
    private String repeatTime;

    @ColumnInfo(name = "signDate", defaultValue = "", typeAffinity = 2)
    private String signDate = "";

    // Times are stored as HH:mm text; the schema defaults cover the whole day, from 00:00 to
    // 23:59.
    @ColumnInfo(name = "signStartTime", defaultValue = "00:00", typeAffinity = 2)
    private String signStartTime;

    @ColumnInfo(name = "signEndTime", defaultValue = "23:59", typeAffinity = 2)
    private String signEndTime;

    @ColumnInfo(name = "remindTime", defaultValue = "", typeAffinity = 2)
    private String remindTime;

    // The three day counters are set only by the full constructor and their setters; the short
    // constructor leaves them at 0.
    @ColumnInfo(name = "totalDays", defaultValue = "0", typeAffinity = 3)
    private int totalDays;

    @ColumnInfo(name = "curDays", defaultValue = "0", typeAffinity = 3)
    private int curDays;

    @ColumnInfo(name = "highDays", defaultValue = "0", typeAffinity = 3)
    private int highDays;

    // The schema default is 1, but an object from the short constructor has 0 here, because Room
    // does not apply defaultValue to fields.
    @ColumnInfo(name = "isshow", defaultValue = "1", typeAffinity = 3)
    private int isshow;

    @ColumnInfo(name = "isAlertType", defaultValue = "1", typeAffinity = 3)
    private int isAlertType;

    @ColumnInfo(name = "timeType", defaultValue = "0", typeAffinity = 3)
    private int timeType;

    @ColumnInfo(name = "totalNum", defaultValue = "1", typeAffinity = 3)
    private int totalNum;

    @ColumnInfo(name = "finishedNum", defaultValue = "0", typeAffinity = 3)
    private int finishedNum;

    // Fills only the descriptive fields, leaving id, the counters, isshow and finishedNum at
    // Java's 0. Room skips this constructor because of @Ignore.
    @Ignore
    public CountdownItem(String hname, String htext, String creDate, String signStartTime, String signEndTime, String remindTime, String repeatTime, int timeType, int isAlertType, int totalNum) {
        this.signDate = "";
        this.pic = "";
        this.hname = hname;
        this.htext = htext;
        this.creDate = creDate;
        this.signStartTime = signStartTime;
        this.signEndTime = signEndTime;
        this.remindTime = remindTime;
        this.repeatTime = repeatTime;
        this.timeType = timeType;
        this.isAlertType = isAlertType;
        this.totalNum = totalNum;
    }

    // Room calls this constructor when it reads rows, and every column is assigned, so a null pic
    // or signDate read from the database replaces the empty-string initializers.
    public CountdownItem(int id, String hname, String htext, String pic, String creDate, String repeatTime, String signDate, String signStartTime, String signEndTime, String remindTime, int totalDays, int curDays, int highDays, int isshow, int isAlertType, int timeType, int totalNum, int finishedNum) {
        this.id = id;
        this.hname = hname;
        this.htext = htext;
        this.pic = pic;
        this.creDate = creDate;
        this.repeatTime = repeatTime;
        this.signDate = signDate;
        this.signStartTime = signStartTime;
        this.signEndTime = signEndTime;
        this.remindTime = remindTime;
        this.totalDays = totalDays;
        this.curDays = curDays;
        this.highDays = highDays;
        this.isshow = isshow;
        this.isAlertType = isAlertType;
        this.timeType = timeType;
        this.totalNum = totalNum;
        this.finishedNum = finishedNum;
    }

    // Room reads and writes the private columns through these get/set pairs, matched by field
    // name, so renaming one accessor away from its field breaks the mapping.
    public final String getCreDate() {
        return this.creDate;
    }

    public final int getCurDays() {
        return this.curDays;
    }

    public final int getFinishedNum() {
        return this.finishedNum;
    }

    public final int getId() {
        return this.id;
    }

    public final int getIsAlertType() {
        return this.isAlertType;
    }

    public final String getPic() {
        return this.pic;
    }

    public final String getRemindTime() {
        return this.remindTime;
    }

    public final String getRepeatTime() {
        return this.repeatTime;
    }

    public final String getSignDate() {
        return this.signDate;
    }

    public final String getSignEndTime() {
        return this.signEndTime;
    }

    public final String getSignStartTime() {
        return this.signStartTime;
    }

    public final int getTimeType() {
        return this.timeType;
    }

    public final int getTotalDays() {
        return this.totalDays;
    }

    public final int getTotalNum() {
        return this.totalNum;
    }

    public final void setCreDate(String creDate) {
        this.creDate = creDate;
    }

    public final void setCurDays(int curDays) {
        this.curDays = curDays;
    }

    public final void setFinishedNum(int finishedNum) {
        this.finishedNum = finishedNum;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setIsAlertType(int isAlertType) {
        this.isAlertType = isAlertType;
    }

    public final void setPic(String pic) {
        this.pic = pic;
    }

    public final void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public final void setRepeatTime(String repeatTime) {
        this.repeatTime = repeatTime;
    }

    public final void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public final void setSignEndTime(String signEndTime) {
        this.signEndTime = signEndTime;
    }

    public final void setSignStartTime(String signStartTime) {
        this.signStartTime = signStartTime;
    }

    public final void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public final void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    public final void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public final int getHighDays() {
        return this.highDays;
    }

    public final void setHighDays(int highDays) {
        this.highDays = highDays;
    }

    public final String getHname() {
        return this.hname;
    }

    public final void setHname(String hname) {
        this.hname = hname;
    }

    public final String getHtext() {
        return this.htext;
    }

    public final int getIsshow() {
        return this.isshow;
    }

    public final void setHtext(String htext) {
        this.htext = htext;
    }

    public final void setIsshow(int isshow) {
        this.isshow = isshow;
    }
}
