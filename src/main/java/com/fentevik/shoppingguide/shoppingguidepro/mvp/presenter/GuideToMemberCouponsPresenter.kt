/*
 * Submits coupons from a guide to a member, posting the given request body through the model and
 * reporting the result to the view. The init block binds the view and a GuideToMemberCouponsModel
 * to the inherited fields. A dialog is shown while the request runs, and the subscription is
 * passed to addSubscribe.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GuideToMemberCouponsContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.GuideToMemberCouponsModel

import okhttp3.RequestBody

class GuideToMemberCouponsPresenter constructor(view: GuideToMemberCouponsContract.View) : GuideToMemberCouponsContract.Presenter() {

    init {
        mView = view
        mModel = GuideToMemberCouponsModel()
    }

    override fun guideToMemberCoupons(guideLoginId: String, body: RequestBody) {
        addSubscribe(mModel.guideToMemberCoupons( guideLoginId , body)
                .subscribe(object : MySubscriber<BaseBean<Any>>() {
                    override fun onStart() {
                        mView.showDialog()
                    }

                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onNext(bean: BaseBean<Any>) {
                        // Only the code "200" counts as success, and the whole bean is passed to
                        // onSucceed because its payload is untyped; any other code passes
                        // bean.message to onFail.
                        when (bean.code) {
                           "200" -> {
                                mView.onSucceed(bean)
                            }
                            else -> mView.onFail(bean.message)
                        }
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        // The direct onCompleted call closes the dialog after an error, just as
                        // normal completion does.
                        onCompleted()
                    }
                }))
    }
}
