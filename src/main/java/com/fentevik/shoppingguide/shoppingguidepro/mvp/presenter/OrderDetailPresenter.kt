/*
 * Loads the detail of one order, chosen by orderId, for a guide login and passes the
 * OrderDetailBean to the view. A dialog is shown in onStart and hidden in onCompleted.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OrderDetailBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.OrderDetailContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.OrderDetailModel

class OrderDetailPresenter(view: OrderDetailContract.View) : OrderDetailContract.Presenter() {
    init {
        mView = view
        mModel = OrderDetailModel()
    }

    /**
     * Both ids go to the model unchanged, and an empty orderId is not rejected here.
     */
    override fun orderDetail(guideLoginId: String, orderId: String) {
        addSubscribe(mModel.orderDetail(guideLoginId, orderId)
                .subscribe(object : MySubscriber<BaseBean<OrderDetailBean>>() {
                    override fun onStart() {
                        mView.showDialog()
                    }

                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onNext(bean: BaseBean<OrderDetailBean>) {
                        // A "200" code sends bean.data to onSucceed. Any other code sends
                        // bean.message to onFail.
                        when (bean.code) {
                            "200" -> mView.onSucceed(bean.data)
                            else -> mView.onFail(bean.message)
                        }
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)

                        mView.onFail(s)
                        // Request failures also go to onFail, and then this call hides the dialog,
                        // because this override of onCompleted is what closes it.
                        onCompleted()
                    }
                })
        )
    }
}
