/*
 * Loads one page of flow records for a guide and a month through the shared API service, with
 * current and size controlling the paging.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.FlowRecordListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.FlowRecordListContract
import rx.Observable

class FlowRecordListModel : FlowRecordListContract.Model {
    override fun flowRecordList(
        guideLoginId: String,
        current: Int,
        size: Int,
        month: String
    ): Observable<BaseBean<FlowRecordListBean>> {
        // Month is passed as a string with no formatting done here, so the caller must supply it
        // in whatever form the service expects.
        return ApiEngine.getInstance().apiService.flowRecordList(guideLoginId, current, size, month)
            .compose(RxSchedulers.switchThread())
    }

}
