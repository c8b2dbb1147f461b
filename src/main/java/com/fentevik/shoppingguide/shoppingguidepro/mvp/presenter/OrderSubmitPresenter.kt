/*
 * Submits an order for a guide login id and shows the result on the view. The constructor binds
 * the view and builds its own model. orderSubmit subscribes to the model's request and shows a
 * dialog from start until completion or error. It then passes the response to onSucceed or onFail
 * according to its code.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OrderSubmitBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.OrderSubmitContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.OrderSubmitModel
import okhttp3.RequestBody

class OrderSubmitPresenter : OrderSubmitContract.Presenter {

    constructor(view: OrderSubmitContract.View) {
        mView = view
        mModel = OrderSubmitModel()
    }

    override fun orderSubmit(guideLoginId: String, body: RequestBody) {
        // The subscription goes through addSubscribe.
        addSubscribe(mModel.orderSubmit(guideLoginId, body).subscribe(object :
            MySubscriber<BaseBean<OrderSubmitBean>>() {
            override fun onStart() {
                super.onStart()
                mView.showDialog()
            }

            override fun onCompleted() {
                mView.hideDialog()
            }

            override fun onMyError(s: String) {
                super.onMyError(s)
                mView.onFail(s)
                // Calling onCompleted here hides the dialog on the error path too, after the error
                // text has reached the view.
                onCompleted()
            }

            override fun onNext(bean: BaseBean<OrderSubmitBean>) {
                // Only the string code "200" counts as success; any other code, such as "500",
                // sends bean.message to onFail.
                when (bean.code) {
                    "200" -> {
                        mView.onSucceed(bean.data)
                    }
                    else -> {
                        mView.onFail(bean.message)
                    }
                }
            }
        }))
    }
}
