/*
 * Fetches the withdrawal settings for one guide login id. It forwards the id to the API service
 * from ApiEngine.getInstance() and returns that Observable with RxSchedulers.switchThread()
 * composed on.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.WithdrawalSettingInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetWithdrawalSettingInfoContract
import rx.Observable

class GetWithdrawalSettingInfoModel : GetWithdrawalSettingInfoContract.Model {
    /**
     * The model holds no state, so each call reaches the service afresh and one instance can serve
     * repeated requests.
     */
    override fun getWithdrawalSettingInfo(guideLoginId: String): Observable<BaseBean<WithdrawalSettingInfoBean>> {
        return ApiEngine.getInstance().apiService.getWithdrawalSettingInfo(guideLoginId).compose(RxSchedulers.switchThread())
    }
}
