/*
 * Sends a coupon distribution request through DistributeCouponModel, using a guide login id and
 * lists of member ids and promotion ids, then reports the result to the view. The view's dialog is
 * shown when the subscription starts and hidden when it completes or fails. A reply counts as
 * success only when its code is the string "200".
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.DistributeCouponContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.DistributeCouponModel

class DistributeCouponPresenter(view: DistributeCouponContract.View) : DistributeCouponContract.Presenter() {

    init {
        mView = view
        mModel = DistributeCouponModel()
    }

    override fun distributeCoupon(guideLoginId: String, memberIds: List<String>, promotionIds: List<String>) {
        addSubscribe(mModel.distributeCoupon(guideLoginId, memberIds, promotionIds).subscribe(object : MySubscriber<BaseBean<Any>>(){
            override fun onStart() {
                mView.showDialog()
            }

            override fun onCompleted() {
                mView.hideDialog()
            }

            override fun onMyError(msg: String) {
                super.onMyError(msg)
                mView.onFail(msg)
                // Calling onCompleted by hand hides the dialog on the error path, because
                // hideDialog is called only from onCompleted.
                onCompleted()
            }

            override fun onNext(bean: BaseBean<Any>) {
                when(bean.code){
                    "200" -> mView.onSucceed(bean)
                    else -> mView.onFail(bean.message)
                }
            }

        }))
    }
}
