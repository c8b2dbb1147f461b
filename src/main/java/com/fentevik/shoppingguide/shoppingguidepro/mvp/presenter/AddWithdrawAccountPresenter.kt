/*
 * Registers a withdrawal account (an account type, a code and a real name) for a guide through
 * AddWithdrawAccountModel and reports back to the view. The subscriber shows a loading dialog when
 * it starts and hides it on completion or error. A "200" code hands the full BaseBean to
 * onSucceed, while other codes and errors pass a message string to onFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.AddWithdrawAccountContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.AddWithdrawAccountModel

class AddWithdrawAccountPresenter : AddWithdrawAccountContract.Presenter {

     constructor(view: AddWithdrawAccountContract.View) {
        mView = view
        mModel = AddWithdrawAccountModel()
    }

    /**
     * The code parameter is passed to the model as is and has nothing to do with the bean.code
     * checked in onNext.
     */
    override fun addWithdrawAccount(guideLoginId: String, accountType: String, code: String, realName: String) {
        addSubscribe(mModel.addWithdrawAccount(guideLoginId, accountType, code, realName)
                .subscribe(object : MySubscriber<BaseBean<Any>>() {
                    override fun onStart() {
                        mView!!.showDialog()
                    }

                    override fun onCompleted() {
                        mView!!.hideDialog()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView!!.onFail(s)
                        // Hides the dialog on the error path, where no completion callback
                        // follows.
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<Any>) {
                        when (bean.code) {
                            "200" -> mView!!.onSucceed(bean)
                            else -> mView!!.onFail(bean.message)
                        }
                    }
                }))
    }
}
