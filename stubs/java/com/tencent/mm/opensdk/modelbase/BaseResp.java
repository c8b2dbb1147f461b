/*
 * Stand-in for the WeChat SDK (see openapi.WXAPIFactory): WeChat's answer.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public static final int ERR_OK = 0;
    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();
}
