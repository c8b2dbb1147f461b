/*
 * Deletes a member's coupon, identified by promotionCouponMemberId and a type, for a guide and
 * reports the outcome to the view. The constructor sets mView and mModel. memberCouponDelete
 * subscribes to the model's request and hides the dialog when it completes or fails.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.CouponDeleteContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.CouponDeleteModel

class CouponDeletePresenter(view: CouponDeleteContract.View):CouponDeleteContract.Presenter(){
    init {
        mView = view
        mModel = CouponDeleteModel()
    }
    override fun memberCouponDelete(guideLoginId: String, type: String, promotionCouponMemberId: String) {
        addSubscribe(mModel.memberCouponDelete(guideLoginId,type,promotionCouponMemberId)
                .subscribe(object : MySubscriber<BaseBean<Any>>(){
                    override fun onCompleted(){
                        mView.hideDialog()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        // Invoked by hand because Rx skips onCompleted after an error, so
                        // hideDialog still runs.
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<Any>) {
                        // A "200" code sends the whole bean to onSucceed, and any other code sends
                        // bean.message to onFail.
                        when(bean.code){
                            "200"->mView.onSucceed(bean)
                            else->mView.onFail(bean.message)
                        }
                    }

                }))
    }
}
