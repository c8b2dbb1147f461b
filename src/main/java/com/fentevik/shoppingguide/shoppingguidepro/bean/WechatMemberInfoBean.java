/*
 * Holds the WeChat user an auth code names, as four text fields that stay null until set.
 * GetWechatMemberInfoPresenter passes one of these to its view's onSucceed when the reply code is
 * "200".
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

/**
 * The WeChat user an auth code names.
 */
public class WechatMemberInfoBean {
    private String openid;
    private String nickname;
    private String headimgurl;
    private String realName;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

}
