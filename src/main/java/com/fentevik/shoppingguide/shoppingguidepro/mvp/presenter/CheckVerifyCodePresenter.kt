/*
 * Checks a verification code for a telephone number, not a login id, through CheckVerifyCodeModel.
 * The subscription is registered with addSubscribe. The view gets showDialog at the start,
 * onSucceed or onFail for the reply, and hideDialog at the end.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.CheckVerifyCodeContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.CheckVerifyCodeModel

class CheckVerifyCodePresenter(view: CheckVerifyCodeContract.View): CheckVerifyCodeContract.Presenter() {

    init {
        mModel = CheckVerifyCodeModel()
        mView = view
    }

    override fun checkVerification(telephone: String, verification: String) {
        addSubscribe(mModel.checkVerification(telephone, verification).subscribe(object : MySubscriber<BaseBean<Any>>() {
            override fun onStart() {
                mView.showDialog()
            }

            override fun onMyError(s: String) {
                super.onMyError(s)
                mView.onFail(s)
                // Calling onCompleted here lets a failed request also reach hideDialog.
                onCompleted()
            }

            override fun onNext(t: BaseBean<Any>) {
                when(t.code){
                    "200" ->{
                        // Unlike CheckPayPwdVerifyCodePresenter, the whole bean t goes to
                        // onSucceed, not t.data.
                        mView.onSucceed(t)
                    }
                    else ->mView.onFail(t.message)
                }
            }

            override fun onCompleted() {
                mView.hideDialog()
            }
        }))
    }
}
