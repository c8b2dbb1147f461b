/*
 * Declares the MVP contract for fetching a page of orders. The Model returns an Observable of
 * BaseBean<OrderListBean>, while the View takes the bare OrderListBean.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OrderListBean

import rx.Observable

interface OrderListContract {

    interface View: BaseView {

        fun onSucceed(data: OrderListBean)

        fun onFail(err: String)

        fun hideRefresh()

    }

    interface Model: BaseModel {

        /**
         * There are six arguments: the guide id, the paging pair current and size, and three Int
         * filters (orderState, orderType, interfaceType) whose values this contract does not fix.
         */
        fun orderList(guideLoginId: String, current: Int, size: Int, orderState: Int, orderType: Int, interfaceType: Int): Observable<BaseBean<OrderListBean>>

    }

    abstract class Presenter: BasePresenter<View, Model>() {

        abstract fun orderList(guideLoginId: String, current: Int, size: Int, orderState: Int, orderType: Int, interfaceType: Int)

    }

}
