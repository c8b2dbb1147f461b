package com.fentevik.shoppingguide.shoppingguidepro.bean;

/**
 * The signed-in guide, as login returns it; SP.saveLoginInfo keeps these values.
 */
public class LoginBean {
    private String guideLoginId;
    private String guideId;
    private String userName;
    private String realName;
    private String telephone;
    private String smallIcon;
    private String storeId;
    private String storeName;
    private String merchantId;
    private int type;

    public String getGuideLoginId() {
        return guideLoginId;
    }

    public void setGuideLoginId(String guideLoginId) {
        this.guideLoginId = guideLoginId;
    }

    public String getGuideId() {
        return guideId;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
