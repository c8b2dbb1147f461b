package com.fentevik.shoppingguide.shoppingguidepro.wxapi

import android.app.Activity
import android.os.Bundle
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * The screen WeChat opens to answer the app: a granted sign-in's code goes to the waiting screen
 * as EventMessage(0, code), and this screen closes.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ERR_OK) {
            EventBus.getDefault().post(EventMessage(0, resp.code))
        }
    }
}
