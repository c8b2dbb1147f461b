/*
 * Asks CancelOrderModel to cancel a store order and reports the result to the view. The
 * subscription is registered with addSubscribe. On code "200", onSucceed receives the whole
 * BaseBean, not only its data. Any other code, or an error, goes to onFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.CancelOrderContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.CancelOrderModel

class CancelOrderPresenter(view: CancelOrderContract.View):CancelOrderContract.Presenter() {

    init {
        mView = view
        mModel = CancelOrderModel()
    }

    override fun cancelOrder(guideLoginId: String, guideId: String, storeOrderId: String) {
        // No onStart is overridden here, so this request never calls showDialog and only calls
        // hideDialog.
        addSubscribe(mModel.cancelOrder(guideLoginId,guideId,storeOrderId).subscribe(object : MySubscriber<BaseBean<Any>>(){
            override fun onNext(bean: BaseBean<Any>) {
                when(bean.code){
                    "200" -> mView.onSucceed(bean)
                    else -> mView.onFail(bean.message)
                }
            }

            override fun onMyError(s: String) {
                super.onMyError(s)
                mView.onFail(s)
                // Calling onCompleted directly routes the error path through the same hideDialog
                // step as a normal finish.
                onCompleted()
            }

            override fun onCompleted() {
                mView.hideDialog()
            }
        }))

    }
}
