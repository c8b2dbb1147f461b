/*
 * Fetches a WechatMemberInfoBean for a guide login id, a code and a type through the API service
 * and returns the Observable composed with RxSchedulers.switchThread().
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.WechatMemberInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetWechatMemberInfoContract
import rx.Observable

class GetWechatMemberInfoModel : GetWechatMemberInfoContract.Model{
    /**
     * All three strings go through unchanged and in order; code and type are not checked or parsed
     * here.
     */
    override fun getWechatMemberInfo(guideLoginId: String, code: String, type: String): Observable<BaseBean<WechatMemberInfoBean>> {
        return ApiEngine.getInstance().apiService.getWechatMemberInfo(guideLoginId, code, type).compose(RxSchedulers.switchThread())
    }
}
