/*
 * Declares the MVP contract for loading the detail of one order by guideLoginId and orderId. The
 * Model yields an Observable of BaseBean<OrderDetailBean>.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OrderDetailBean

import rx.Observable

interface OrderDetailContract {

    interface View: BaseView {

        fun onSucceed(data: OrderDetailBean)

        fun onFail(err: String)

        /**
         * This View has a showDialog and hideDialog pair in place of hideRefresh, unlike list
         * contracts such as OrderListContract.
         */
        fun showDialog()

        fun hideDialog()

    }

    interface Model: BaseModel {

        fun orderDetail(guideLoginId: String, orderId: String): Observable<BaseBean<OrderDetailBean>>

    }

    abstract class Presenter: BasePresenter<View, Model>() {

        abstract fun orderDetail(guideLoginId: String, orderId: String)

    }

}
