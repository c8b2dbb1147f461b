/*
 * Certification record that travels between Android components as a Parcel, with one getter and
 * setter per field.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import android.os.Parcel;
import android.os.Parcelable;

/*realName:实名
cardNo:身份证号
cerType:认证类型
state:状态*/
public class CertificationInfoBean implements Parcelable{
    private  String realName;
    private  String cardNo;
    private  String state;
    private  String cerType;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCerType() {
        return cerType;
    }

    public void setCerType(String cerType) {
        this.cerType = cerType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes realName, cardNo, state and cerType in that order. All four are strings, so if the
     * constructor read them in a different order nothing would fail; values would simply land in
     * the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realName);
        dest.writeString(this.cardNo);
        dest.writeString(this.state);
        dest.writeString(this.cerType);
    }

    /**
     * No-arg constructor leaves every field null.
     */
    public CertificationInfoBean() {
    }

    /**
     * Reads the four strings back in write order; a field written as null comes back as null.
     */
    protected CertificationInfoBean(Parcel in) {
        this.realName = in.readString();
        this.cardNo = in.readString();
        this.state = in.readString();
        this.cerType = in.readString();
    }

    /**
     * Static CREATOR that Android uses to rebuild instances, and arrays of the requested size,
     * from a parcel.
     */
    public static final Parcelable.Creator<CertificationInfoBean> CREATOR = new Parcelable.Creator<CertificationInfoBean>() {
        @Override
        public CertificationInfoBean createFromParcel(Parcel source) {
            return new CertificationInfoBean(source);
        }

        @Override
        public CertificationInfoBean[] newArray(int size) {
            return new CertificationInfoBean[size];
        }
    };
}
