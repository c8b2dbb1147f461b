/*
 * Fetches one page of orders for a guide login, filtered by the given state, type and interface
 * type values. It passes the OrderListBean to a view that shows a refresh indicator. Unlike
 * OpenRedPacketPresenter, both request errors and non-"200" replies go to onFail, so the view
 * cannot tell them apart by callback.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OrderListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.OrderListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.OrderListModel

class OrderListPresenter(view: OrderListContract.View) : OrderListContract.Presenter() {
    init {
        mView = view
        mModel = OrderListModel()
    }

    override fun orderList(guideLoginId: String, current: Int, size: Int, orderState: Int, orderType: Int, interfaceType: Int) {
        // All six arguments are forwarded to the model in the same order, and their allowed values
        // are not checked here.
        addSubscribe(mModel.orderList(guideLoginId, current, size, orderState, orderType, interfaceType)
                .subscribe(object : MySubscriber<BaseBean<OrderListBean>>() {
                    override fun onNext(bean: BaseBean<OrderListBean>) {
                        when (bean.code) {
                            "200" -> mView.onSucceed(bean.data)
                            else -> mView.onFail(bean.message)
                        }
                    }
                    // There is no onStart override, so this only ends a refresh that the view
                    // started itself.
                    override fun onCompleted() {
                        mView.hideRefresh()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)

                        mView.onFail(s)
                        // This stops the refresh after a failure, which is already reported
                        // through onFail.
                        onCompleted()
                    }
                })
        )
    }
}
