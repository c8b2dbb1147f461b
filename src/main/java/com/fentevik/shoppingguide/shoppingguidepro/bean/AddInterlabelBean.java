/*
 * Label record that can be passed between Android components as a Parcel. Its fields are plain
 * getter/setter properties. writeToParcel writes them in a fixed sequence, the Parcel constructor
 * reads them back in that same sequence, and CREATOR calls that constructor to rebuild instances
 * and arrays.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddInterlabelBean implements Parcelable {
    /*标签Id
    * 标签名称
    * 标签类型
    * 分组Id
    * 分组名称*/

    private String labelId;
    private String labelName;
    private int labelType;
    private String groupId;
    private String groupName;

    private String openStatus;
    private String conditionSetting;
    private String memberCount;
    private String createdTime;
    private String memberLabelGroupLabelConditionDtos;
    /**
     * Selection flag kept separate from selectedState; both travel through the parcel.
     */
    private boolean isCheck;
    private int selectedState;//标识这个数据是否为选中状态

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public String getConditionSetting() {
        return conditionSetting;
    }

    public void setConditionSetting(String conditionSetting) {
        this.conditionSetting = conditionSetting;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getMemberLabelGroupLabelConditionDtos() {
        return memberLabelGroupLabelConditionDtos;
    }

    public void setMemberLabelGroupLabelConditionDtos(String memberLabelGroupLabelConditionDtos) {
        this.memberLabelGroupLabelConditionDtos = memberLabelGroupLabelConditionDtos;
    }

    public int getSelectedState() {
        return selectedState;
    }

    public void setSelectedState(int selectedState) {
        this.selectedState = selectedState;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the parcel format: two strings, an int, seven strings, an int, then a byte.
     * Adding or moving a field needs the same change in the Parcel constructor at the same
     * position. Otherwise every later value is read into the wrong field, or the read types get
     * out of step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.labelId);
        dest.writeString(this.labelName);
        dest.writeInt(this.labelType);
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.openStatus);
        dest.writeString(this.conditionSetting);
        dest.writeString(this.memberCount);
        dest.writeString(this.createdTime);
        dest.writeString(this.memberLabelGroupLabelConditionDtos);
        dest.writeInt(this.selectedState);
        // Stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves the strings null, the ints 0 and isCheck false until setters run.
     */
    public AddInterlabelBean() {
    }

    /**
     * Reads exactly as writeToParcel writes; for example labelType is the third value read and
     * must stay an int in both places.
     */
    protected AddInterlabelBean(Parcel in) {
        this.labelId = in.readString();
        this.labelName = in.readString();
        this.labelType = in.readInt();
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.openStatus = in.readString();
        this.conditionSetting = in.readString();
        this.memberCount = in.readString();
        this.createdTime = in.readString();
        this.memberLabelGroupLabelConditionDtos = in.readString();
        this.selectedState = in.readInt();
        // Any nonzero byte reads as true, so the 1 written for true comes back as true.
        this.isCheck = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field to unparcel the class; newArray returns a typed
     * array of the requested size, filled with nulls.
     */
    public static final Creator<AddInterlabelBean> CREATOR = new Creator<AddInterlabelBean>() {
        @Override
        public AddInterlabelBean createFromParcel(Parcel source) {
            return new AddInterlabelBean(source);
        }

        @Override
        public AddInterlabelBean[] newArray(int size) {
            return new AddInterlabelBean[size];
        }
    };
}
