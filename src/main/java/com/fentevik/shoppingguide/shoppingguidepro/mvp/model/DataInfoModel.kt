/*
 * Serves the data-info contract, but the request it makes is the service's getSettlementData call,
 * so the result is whatever that call returns, wrapped as DataInfoNewBean.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.DataInfoNewBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.DataInfoContract
import rx.Observable

class DataInfoModel: DataInfoContract.Model {
    /**
     * Only the guide login ID is sent.
     */
    override fun dataInfo(guideLoginId: String): Observable<BaseBean<DataInfoNewBean>> {
        return ApiEngine.getInstance().apiService.getSettlementData(guideLoginId).compose(RxSchedulers.switchThread())
    }

}
