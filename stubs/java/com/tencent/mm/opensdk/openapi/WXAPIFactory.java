/*
 * Stand-in for the WeChat SDK (com.tencent.mm.opensdk; a sign-in service, and no WeChat app is
 * here). It plays the WeChat app's part: an auth request is answered the way WeChat calls an app
 * back, by starting the app's <package>.wxapi.WXEntryActivity with the answer, whose code is made
 * for that request; handleIntent reads the answer back for the activity.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof SendAuth.Req)) {
                    return false;
                }
                String code = "wx-" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                Intent answer = new Intent()
                        .setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("wx_type", SendAuth.TYPE)
                        .putExtra("wx_code", code)
                        .putExtra("wx_state", ((SendAuth.Req) req).state)
                        .putExtra("wx_err", BaseResp.ERR_OK);
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent.getIntExtra("wx_type", 0) != SendAuth.TYPE) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.code = intent.getStringExtra("wx_code");
                resp.state = intent.getStringExtra("wx_state");
                resp.errCode = intent.getIntExtra("wx_err", BaseResp.ERR_OK);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
