/*
 * Sends a withdrawal request through ApplyWithdrawalModel and turns the server reply into view
 * callbacks. The constructor binds the view and the model. applyWithdrawal subscribes to the
 * model's stream and registers the subscription with addSubscribe. The view gets showDialog at the
 * start, then onSucceed or onFail, and hideDialog at the end of both the success and the error
 * path.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ApplyWithdrawalContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.ApplyWithdrawalModel

class ApplyWithdrawalPresenter(view: ApplyWithdrawalContract.View): ApplyWithdrawalContract.Presenter() {

    /**
     * mView and mModel belong to the contract's Presenter base and are read by every request, so
     * both are set here at construction.
     */
    init {
        mView = view
        mModel = ApplyWithdrawalModel()
    }

    override fun applyWithdrawal(guideLoginId: String, accountBindId: String, applyAmount: String, payPwd: String, withdrawalRatio: String) {

        addSubscribe(mModel.applyWithdrawal(guideLoginId,accountBindId,applyAmount,payPwd,withdrawalRatio).subscribe(object :
            MySubscriber<BaseBean<String>>() {
            override fun onStart() {
                mView.showDialog()
            }

            override fun onMyError(s: String) {
                super.onMyError(s)
                mView.onFail(s)
                // Calling onCompleted here means a failed request also reaches hideDialog.
                onCompleted()
            }

            override fun onNext(bean: BaseBean<String>) {
                // Codes are compared as strings. A reply with code "500" and message "x" ends in
                // onFail("x").
                when(bean.code){
                    "200" ->mView.onSucceed(bean.data)
                    // this code is handed to the view itself instead of the message
                    "4000052"->mView.onFail(bean.code)
                    else ->mView.onFail(bean.message)
                }
            }

            override fun onCompleted() {
                mView.hideDialog()
            }
        }))
    }
}
