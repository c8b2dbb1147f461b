/*
 * Loads the detail of one withdrawal for a guide login id and withdrawal id through
 * WithdrawalDetailModel and shows it in the view. The init block assigns mView and mModel, which
 * withdrawalDetail then uses. The subscriber shows a dialog when it starts and hides it on
 * completion or error. A WithdrawalDetailBean reaches onSucceed only when the reply code is
 * exactly "200".
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.WithdrawalDetailBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.WithdrawalDetailContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.WithdrawalDetailModel

class WithdrawalDetailPresenter (view: WithdrawalDetailContract.View): WithdrawalDetailContract.Presenter(){


    init {
        mView = view
        mModel = WithdrawalDetailModel()
    }

    override fun withdrawalDetail(guideLoginId: String, withdrawalId: String) {
        mModel.withdrawalDetail(guideLoginId, withdrawalId)
                .subscribe(object :MySubscriber<BaseBean<WithdrawalDetailBean>>(){
                    override fun onStart() {
                        mView.showDialog()
                    }
                    override fun onCompleted() {
                        mView.hideDialog()
                    }
                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        // Calling onCompleted here hides the dialog after onFail, so a failed
                        // request does not leave it open.
                        onCompleted()
                    }
                    override fun onNext(bean: BaseBean<WithdrawalDetailBean>) {
                        // Any code other than "200" is treated as failure and shows the server's
                        // message.
                        when (bean.code) {
                            "200" ->mView.onSucceed(bean.data)//获取成功
                            else ->mView.onFail(bean.message)
                        }
                    }
                }).apply {
                    // addSubscribe hands the subscription to the base presenter.
                    addSubscribe(this)
                }
    }
}
