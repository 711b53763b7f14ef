package com.galbetia.wnl.core.family.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One member of the family tree. The stored fields are the member's own data and the ids of the
 * father, mother and spouse; {@link FamilyModel} fills the links ({@link #getSpouse()},
 * {@link #getFather()}, {@link #getMother()}, {@link #getChildren()}) when it loads the family.
 * Gender "1" is male, "2" female. The member with id "601" is the user ("我").
 */
public class FamilyBean implements Parcelable {

    private String id = "";
    private String code = "";
    private String memberId = "";
    private String name = "";
    /** How the user calls this member (称呼). */
    private String appellation = "";
    private String phone = "";
    private String birthday = "";
    private String gender = "1";
    private String address = "";
    private String avatar = "";
    private String type = "";
    private String remark = "";
    private String fatherId = "";
    private String motherId = "";
    private String spouseId = "";

    private transient FamilyBean spouse;
    private transient FamilyBean father;
    private transient FamilyBean mother;
    private transient List<FamilyBean> children = new ArrayList<>();
    private transient boolean select;

    public FamilyBean() {
    }

    /** Defaults of a member about to be added: no links, male, not selected. */
    public void initNew() {
        id = code = memberId = name = appellation = phone = birthday = "";
        address = avatar = type = remark = fatherId = motherId = spouseId = "";
        gender = "1";
        spouse = null;
        father = null;
        mother = null;
        children = new ArrayList<>();
        select = false;
    }

    /**
     * Makes this member the tree's focus: drops the spouse linked for the last drawing (the stored
     * ids stay) and selects it, so it is drawn highlighted and a tap on it opens its form.
     */
    public void reset() {
        spouse = null;
        select = true;
    }

    /** True for the member in focus (see {@link #reset()}); the tree's other members are fresh loads. */
    public boolean isPlaceholder() {
        return select;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id == null ? "" : id; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMemberId() { return TextUtils.isEmpty(memberId) ? id : memberId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    /** The 称呼 shown under the name. */
    public String getCall() { return appellation; }
    public void setAppellation(String appellation) { this.appellation = appellation; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    /** Same as {@link #getGender()}: "1" male, "2" female. */
    public String getSex() { return gender; }
    public String getAddress() { return address; }
    public String getAvatar() { return avatar; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getFatherId() { return fatherId; }
    public void setFatherId(String fatherId) { this.fatherId = fatherId == null ? "" : fatherId; }
    public String getMotherId() { return motherId; }
    public void setMotherId(String motherId) { this.motherId = motherId == null ? "" : motherId; }
    public String getSpouseId() { return spouseId; }
    public void setSpouseId(String spouseId) { this.spouseId = spouseId == null ? "" : spouseId; }
    public FamilyBean getSpouse() { return spouse; }
    public void setSpouse(FamilyBean spouse) { this.spouse = spouse; }
    public FamilyBean getFather() { return father; }
    public void setFather(FamilyBean father) { this.father = father; }
    public FamilyBean getMother() { return mother; }
    public void setMother(FamilyBean mother) { this.mother = mother; }
    public List<FamilyBean> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }

    /** A copy of the stored fields, without links. */
    FamilyBean copy() {
        FamilyBean bean = new FamilyBean();
        bean.id = id; bean.code = code; bean.memberId = memberId; bean.name = name;
        bean.appellation = appellation; bean.phone = phone; bean.birthday = birthday; bean.gender = gender;
        bean.address = address; bean.avatar = avatar; bean.type = type; bean.remark = remark;
        bean.fatherId = fatherId; bean.motherId = motherId; bean.spouseId = spouseId;
        return bean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        String[] values = {id, code, memberId, name, appellation, phone, birthday, gender, address, avatar, type, remark, fatherId, motherId, spouseId};
        out.writeStringArray(values);
    }

    public static final Creator<FamilyBean> CREATOR = new Creator<FamilyBean>() {
        @Override
        public FamilyBean createFromParcel(Parcel in) {
            String[] v = in.createStringArray();
            FamilyBean bean = new FamilyBean();
            bean.id = v[0]; bean.code = v[1]; bean.memberId = v[2]; bean.name = v[3]; bean.appellation = v[4];
            bean.phone = v[5]; bean.birthday = v[6]; bean.gender = v[7]; bean.address = v[8]; bean.avatar = v[9];
            bean.type = v[10]; bean.remark = v[11]; bean.fatherId = v[12]; bean.motherId = v[13]; bean.spouseId = v[14];
            return bean;
        }

        @Override
        public FamilyBean[] newArray(int size) {
            return new FamilyBean[size];
        }
    };
}
