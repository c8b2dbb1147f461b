/*
 * Lists withdrawal records for a guideLoginId and a month passed as a String. The Model emits an
 * rx.Observable of BaseBean<WithdrawalRecordListBean>, and the Presenter mirrors the call without
 * a return value. The View has no dialog pair and ends loading through hideRefresh.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.WithdrawalRecordListBean
import rx.Observable

interface WithdrawalRecordListContract {

    interface Model : BaseModel {
        /**
         * The month format is not fixed by this signature; any String type-checks.
         */
        fun withdrawalRecordList(guideLoginId: String, month: String):
                Observable<BaseBean<WithdrawalRecordListBean>>
    }

    interface View : BaseView {
        fun onSucceed(data: WithdrawalRecordListBean)
        fun onFail(err: String)
        fun hideRefresh()
        /**
         * Network failures come here, separate from onFail.
         */
        fun onNetWorkFail(err: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun withdrawalRecordList(guideLoginId: String, month: String)
    }
}
