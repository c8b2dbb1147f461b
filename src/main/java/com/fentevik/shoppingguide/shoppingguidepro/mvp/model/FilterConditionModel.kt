/*
 * Fetches the filter conditions for a guide through the shared API service, returning them wrapped
 * as FilterConditionBean.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.FilterConditionBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.FilterConditionContract
import rx.Observable

class FilterConditionModel : FilterConditionContract.Model {
    /**
     * Only the guide login ID is sent; the service Observable is returned after
     * RxSchedulers.switchThread() is composed.
     */
    override fun filterCondition(guideLoginId: String): Observable<BaseBean<FilterConditionBean>> {
        return ApiEngine.getInstance().apiService.filterCondition(guideLoginId).compose(RxSchedulers.switchThread())
    }

}
