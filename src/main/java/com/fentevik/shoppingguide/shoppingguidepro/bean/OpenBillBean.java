/*
 * Pairs a goods quantity and a checked flag with a goods record and a SKU record. It implements
 * Android's Parcelable, writing the four fields in a fixed order in writeToParcel and reading them
 * back in that same order in the Parcel constructor, which CREATOR calls to rebuild instances.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenBillBean implements Parcelable {

    private int goodsNum;
    private boolean isCheck;
    private GoodsListBean.RecordsBean goodsBean;
    private GoodsSkuListBean.GuideGoodsSkuVosBean goodsSkuVosBean;

    public OpenBillBean() {
    }

    /**
     * isCheck is not a parameter, so it starts false.
     */
    public OpenBillBean(int goodsNum, GoodsListBean.RecordsBean goodsBean, GoodsSkuListBean.GuideGoodsSkuVosBean goodsSkuVosBean) {
        this.goodsNum = goodsNum;
        this.goodsBean = goodsBean;
        this.goodsSkuVosBean = goodsSkuVosBean;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public GoodsListBean.RecordsBean getGoodsBean() {
        return goodsBean;
    }

    public void setGoodsBean(GoodsListBean.RecordsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public GoodsSkuListBean.GuideGoodsSkuVosBean getGoodsSkuVosBean() {
        return goodsSkuVosBean;
    }

    public void setGoodsSkuVosBean(GoodsSkuListBean.GuideGoodsSkuVosBean goodsSkuVosBean) {
        this.goodsSkuVosBean = goodsSkuVosBean;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.goodsNum);
        // Writes isCheck as byte 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.goodsBean, flags);
        dest.writeParcelable(this.goodsSkuVosBean, flags);
    }

    /**
     * Reads must match writeToParcel field by field: int, byte, goodsBean, then goodsSkuVosBean;
     * reordering or adding a field on one side only shifts every later read and corrupts the
     * object.
     */
    protected OpenBillBean(Parcel in) {
        this.goodsNum = in.readInt();
        this.isCheck = in.readByte() != 0;
        // Each nested record is read with its own class's loader so the Parcel can find that
        // class's CREATOR.
        this.goodsBean = in.readParcelable(GoodsListBean.RecordsBean.class.getClassLoader());
        this.goodsSkuVosBean = in.readParcelable(GoodsSkuListBean.GuideGoodsSkuVosBean.class.getClassLoader());
    }

    public static final Creator<OpenBillBean> CREATOR = new Creator<OpenBillBean>() {
        @Override
        public OpenBillBean createFromParcel(Parcel source) {
            return new OpenBillBean(source);
        }

        @Override
        public OpenBillBean[] newArray(int size) {
            return new OpenBillBean[size];
        }
    };
}
