/*
 * Fetches daily data for a guide through the shared API service's getDailyData call, forwarding
 * the integer type without change.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.DailyDataBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.DailyDataContract
import rx.Observable

class DailyDataModel : DailyDataContract.Model {
    /**
     * Composes RxSchedulers.switchThread() onto the service Observable before returning it.
     */
    override fun dailyData(guideLoginId: String, type: Int): Observable<BaseBean<DailyDataBean>> {
        return  ApiEngine.getInstance().apiService.getDailyData(guideLoginId,type).compose(RxSchedulers.switchThread())
    }
}
