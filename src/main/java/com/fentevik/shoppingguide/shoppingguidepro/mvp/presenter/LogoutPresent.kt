/*
 * Logs a guide out through LogoutModel and reports back to the view: the subscriber shows a dialog
 * when the request starts, hides it when the stream ends, and splits the server reply by its code.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.LogoutContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.LogoutModel

class LogoutPresent(view: LogoutContract.View) : LogoutContract.Presenter() {

    init {
        this.mView = view
        this.mModel = LogoutModel()
    }

    override fun logout(guideLoginId: String){
        addSubscribe(mModel.logout(guideLoginId).subscribe(object : MySubscriber<BaseBean<Any>>(){
            override fun onStart() {
                mView.showDialog()
            }

            override fun onCompleted() {
                mView.hideDialog()
            }

            override fun onMyError(s: String) {
                super.onMyError(s)
                mView.onFail(s)
                // Called by hand so the dialog is also hidden after an error, once onFail has
                // shown the error text.
                onCompleted()
            }

            override fun onNext(bean: BaseBean<Any>) {
                when(bean.code){
                    "200"->{
                        // Only the exact string "200" lands here, and the whole bean is passed to
                        // the view, not just bean.data as the other presenters do.
                        mView.onSucceed(bean)
                    }
                    else->{
                        mView.onFail(bean.message)
                    }
                }
            }

        }))
    }
}
