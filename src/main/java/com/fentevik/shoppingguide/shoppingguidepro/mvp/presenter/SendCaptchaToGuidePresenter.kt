/*
 * Requests a captcha for a guide, given the guide login id and ID card number, and reports the
 * result to the view. A dialog is shown when the subscription starts and is hidden on completion
 * or error. A reply whose code is the string "200" succeeds and passes the whole bean to
 * onSucceed; any other code sends the bean's message to onFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.SendCaptchaToGuideContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.SendCaptchaToGuideModel

class SendCaptchaToGuidePresenter(view: SendCaptchaToGuideContract.View) : SendCaptchaToGuideContract.Presenter() {

    init {
        mView = view
        mModel = SendCaptchaToGuideModel()
    }

    override fun sendCaptchaToGuide(guideLoginId: String, idCard: String) {
        addSubscribe(mModel.sendCaptchaToGuide(guideLoginId, idCard)
                .subscribe(object : MySubscriber<BaseBean<Any>>() {
                    override fun onStart() {
                        mView.showDialog()
                    }

                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        // Hides the dialog on the error path as well, because a stream that fails
                        // does not go on to complete.
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<Any>) {
                        when (bean.code) {
                            "200" -> mView.onSucceed(bean)
                            else -> mView.onFail(bean.message)
                        }
                    }

                }))
    }
}
