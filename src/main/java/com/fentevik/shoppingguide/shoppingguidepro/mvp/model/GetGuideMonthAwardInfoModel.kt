/*
 * Fetches a guide's monthly award info by login id from the API service and returns the Observable
 * after applying RxSchedulers.switchThread().
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideMonthAwardBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetGuideMonthAwardInfoContract
import rx.Observable

class GetGuideMonthAwardInfoModel : GetGuideMonthAwardInfoContract.Model{
    /**
     * Subscribing is left to the caller; this method only builds and composes the Observable.
     */
    override fun getGuideMonthAwardInfo(guideLoginId: String): Observable<BaseBean<GuideMonthAwardBean>> {
        return ApiEngine.getInstance().apiService.getGuideMonthAwardInfo(guideLoginId).compose(RxSchedulers.switchThread())
    }
}
