/*
 * Stand-in for the WeChat SDK (a sign-in service; no WeChat app here): a request to WeChat.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
