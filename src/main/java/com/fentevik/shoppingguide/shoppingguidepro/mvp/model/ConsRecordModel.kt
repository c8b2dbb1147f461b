/*
 * Loads one page of consumption records for a member through the shared API service; current and
 * size set the paging, and type is passed along as a string.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.ConsRecordsBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ConsRecordsContract
import rx.Observable

class ConsRecordModel : ConsRecordsContract.Model {
    /**
     * All five arguments are forwarded unchanged and in declared order, then the thread
     * transformer is composed.
     */
    override fun consRecords(guideLoginId: String, memberId: String, current: Int, size: Int, type: String): Observable<BaseBean<ConsRecordsBean>> {
        return ApiEngine.getInstance().apiService.consRecords(guideLoginId, memberId, current, size, type).compose(RxSchedulers.switchThread())
    }
}
