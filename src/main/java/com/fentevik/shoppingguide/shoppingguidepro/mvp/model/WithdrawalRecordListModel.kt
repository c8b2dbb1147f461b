/*
 * Lists withdrawal records for a guide login and one month from apiService via ApiEngine,
 * returning an Observable of BaseBean<WithdrawalRecordListBean> after RxSchedulers.switchThread()
 * is composed in.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.WithdrawalRecordListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.WithdrawalRecordListContract
import rx.Observable

class WithdrawalRecordListModel : WithdrawalRecordListContract.Model {

    override fun withdrawalRecordList(guideLoginId: String, month: String): Observable<BaseBean<WithdrawalRecordListBean>> {
        // month is a String passed through as given; its format is not checked or built here.
        return ApiEngine.getInstance().apiService.withdrawalRecordList(guideLoginId, month)
                .compose(RxSchedulers.switchThread())
    }
}
