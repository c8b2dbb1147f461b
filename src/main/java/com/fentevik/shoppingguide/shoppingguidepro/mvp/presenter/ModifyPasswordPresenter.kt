/*
 * Sends a password change request for a guide login through ModifyPasswordModel and reports the
 * reply to the view. A progress dialog is shown while the request runs. The constructor must set
 * mView and mModel before modifyPassword is called, because the subscriber callbacks use both.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ModifyPasswordContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.ModifyPasswordModel

class ModifyPasswordPresenter(view: ModifyPasswordContract.View) : ModifyPasswordContract.Presenter(){
    init {
        mView = view
        mModel = ModifyPasswordModel()
    }

    override fun modifyPassword(guideLoginId: String, oldPassword: String, password: String, rePassword: String) {
        // Unlike the other presenters here, this one passes the whole BaseBean to onSucceed, not
        // only its data.
        addSubscribe(mModel.modifyPassword(guideLoginId, oldPassword, password, rePassword)
                .subscribe(object : MySubscriber<BaseBean<Any>>() {
                    override fun onStart() {
                        mView.showDialog()
                    }

                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onNext(bean: BaseBean<Any>) {
                        // Only the exact string "200" counts as success. Any other code goes to
                        // onFail with the bean's message.
                        when (bean.code) {
                            "200" -> mView.onSucceed(bean)
                            else -> mView.onFail(bean.message)
                        }
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        // This is called by hand so that the dialog opened in onStart is also
                        // hidden on the error path.
                        onCompleted()
                    }
                })
        )
    }
}
