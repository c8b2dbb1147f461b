/*
 * Declares a paged flow-record request filtered by month. The Presenter mirrors the Model's
 * guideLoginId, current, size and month. The Model's Observable wraps a FlowRecordListBean, which
 * View.onSucceed takes.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.FlowRecordListBean

import rx.Observable

interface FlowRecordListContract {


    abstract class Presenter : BasePresenter<View, Model>() {

        /**
         * month is a plain String. Its format is not fixed by the contract, so any String
         * compiles.
         */
        abstract fun flowRecordList(guideLoginId: String, current: Int, size: Int, month: String)
    }


    interface Model : BaseModel {

        fun flowRecordList(guideLoginId: String, current: Int, size: Int, month: String): Observable<BaseBean<FlowRecordListBean>>
    }


    /**
     * Like the other paged contracts, this View pairs onNetWorkFail and hideRefresh with onSucceed
     * and onFail.
     */
    interface View : BaseView {
        fun onSucceed(data: FlowRecordListBean)
        fun onFail(err: String)
        fun onNetWorkFail(err: String)
        fun hideRefresh()
    }


}
