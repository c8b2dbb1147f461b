/*
 * Stand-in for Umeng's share platforms (com.umeng.socialize, not served): the four the app offers.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QZONE, WEIXIN, WEIXIN_CIRCLE, SINA
}
