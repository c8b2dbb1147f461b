/*
 * Holds the newest offered version as three text fields: a code, a display name and a download
 * address. The code is text, so comparing versions needs parsing first: as strings, "10" sorts
 * before "9".
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

/**
 * The newest app version the backend offers.
 */
public class VersionInfoBean {
    private String appVersionCode;
    private String appVersionName;
    private String appUrl;

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

}
