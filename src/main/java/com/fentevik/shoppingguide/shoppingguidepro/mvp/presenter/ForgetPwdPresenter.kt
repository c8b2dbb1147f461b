/*
 * Submits a password reset through ForgetPwdModel with the captcha, the telephone and the password
 * entered twice. The view's dialog is shown while the request runs. The whole BaseBean goes to
 * onSucceed on a "200" reply, and anything else, including errors, ends in onFail with a message.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ForgetPwdContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.ForgetPwdModel

class ForgetPwdPresenter(view: ForgetPwdContract.View) : ForgetPwdContract.Presenter() {

    init {
        mView = view
        mModel = ForgetPwdModel()
    }

    override fun forgetPwd(captcha: String, password: String, telephone: String, rePassword: String) {
        addSubscribe(mModel.forgetPwd(captcha, password, telephone, rePassword).subscribe(object : MySubscriber<BaseBean<Any>>(){
            override fun onStart() {
                mView.showDialog()
            }

            override fun onCompleted() {
                mView.hideDialog()
            }

            override fun onMyError(msg: String) {
                super.onMyError(msg)
                mView.onFail(msg)
                // Hides the dialog after a failure by going through the same onCompleted path used
                // on success.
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
