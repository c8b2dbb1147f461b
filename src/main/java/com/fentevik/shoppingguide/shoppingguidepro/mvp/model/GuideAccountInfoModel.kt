/*
 * Fetches account info for a guide login id from the API service, which is obtained through
 * ApiEngine.getInstance() on every call. RxSchedulers.switchThread() is composed onto the returned
 * Observable.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideAccountInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GuideAccountInfoContract
import rx.Observable

class GuideAccountInfoModel : GuideAccountInfoContract.Model {
    /**
     * Nothing is cached here, so each call issues a new service call and hands back the BaseBean
     * wrapper as the service produced it.
     */
    override fun guideAccountInfo(guideLoginId: String): Observable<BaseBean<GuideAccountInfoBean>> {
        return ApiEngine.getInstance().apiService.guideAccountInfo(guideLoginId).compose(RxSchedulers.switchThread())
    }
}
