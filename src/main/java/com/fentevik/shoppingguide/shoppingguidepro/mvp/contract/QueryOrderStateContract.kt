/*
 * Declares the MVP contract for querying an order's state by totalOrderId. The Model's BaseBean
 * carries a plain String, which the View's onSucceed receives unwrapped.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean

import rx.Observable

interface QueryOrderStateContract {

    interface View: BaseView {

        fun onSucceed(data: String)

        fun onFail(err: String)

        fun showDialog()

        fun hideDialog()

    }

    interface Model: BaseModel {

        /**
         * Besides the guide id, totalOrderId is the only key. The format of the returned String is
         * not constrained by this contract.
         */
        fun queryOrderState(guideLoginId: String, totalOrderId: String): Observable<BaseBean<String>>

    }

    abstract class Presenter: BasePresenter<View, Model>() {

        abstract fun queryOrderState(guideLoginId: String, totalOrderId: String)

    }

}
