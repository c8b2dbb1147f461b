/*
 * Checks a verification code for a guide login id through CheckPayPwdVerifyCodeModel. The
 * subscription is registered through addSubscribe. The view receives showDialog, then either
 * onSucceed with the String data or onFail with a message, and finally hideDialog.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.CheckPayPwdVerifyCodeContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.CheckPayPwdVerifyCodeModel

class CheckPayPwdVerifyCodePresenter(view: CheckPayPwdVerifyCodeContract.View): CheckPayPwdVerifyCodeContract.Presenter() {

    init {
        // The model is assigned before the view, unlike the other presenters. The order does not
        // matter, because neither field is read until checkVerification runs.
        mModel = CheckPayPwdVerifyCodeModel()
        mView = view
    }

    override fun checkVerification(guideLoginId: String, verification: String) {
        addSubscribe(mModel.checkVerification(guideLoginId, verification).subscribe(object : MySubscriber<BaseBean<String>>() {
            override fun onStart() {
                mView.showDialog()
            }

            override fun onNext(bean: BaseBean<String>) {
                when(bean.code){
                    "200" -> mView.onSucceed(bean.data)
                    else ->mView.onFail(bean.message)
                }
            }

            override fun onCompleted() {
                mView.hideDialog()
            }

            override fun onMyError(s: String) {
                super.onMyError(s)
                mView.onFail(s)
                // Calling onCompleted routes the error path through hideDialog.
                onCompleted()
            }
        }))
    }
}
