/*
 * Declares the Model, View and Presenter for a paged OrderListBean. The current and size
 * parameters appear in the same order in both the Presenter and the Model signatures.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OrderListBean
import rx.Observable

interface HomeOrderContract {
    interface Model : BaseModel {
        fun getGuideOrderListForHomePage(guideLoginId: String, current: Int, size: Int): Observable<BaseBean<OrderListBean>>
    }

    /**
     * This View has no dialog methods. It splits failure into onFail and onNetWorkFail, so a
     * Presenter decides which callback each error reaches.
     */
    interface View : BaseView {
        fun onSucceed(data: OrderListBean)
        fun onFail(err: String)
        fun onNetWorkFail(err: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun getGuideOrderListForHomePage(guideLoginId: String, current: Int, size: Int)
    }
}
