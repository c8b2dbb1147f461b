/*
 * Loads the withdrawal settings for a login id and passes them to the view as a
 * WithdrawalSettingInfoBean with the amount, ratio, fee and default account. The constructor sets
 * the model and view the call reads, and the subscription is registered through addSubscribe. A
 * dialog shows on start and hides on completion. A "200" reply reaches onSucceed with its data;
 * any other code reaches onFail with the server's message, and an error reaches onFail with its
 * text.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.WithdrawalSettingInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetWithdrawalSettingInfoContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.GetWithdrawalSettingInfoModel

/**
 * Presenter for the withdrawal settings: amount, ratio and the default account.
 */
class GetWithdrawalSettingInfoPresenter(view: GetWithdrawalSettingInfoContract.View) : GetWithdrawalSettingInfoContract.Presenter() {
    init {
        mModel = GetWithdrawalSettingInfoModel()
        mView = view
    }

    override fun getWithdrawalSettingInfo(guideLoginId: String) {
        addSubscribe(mModel.getWithdrawalSettingInfo(guideLoginId)
                .subscribe(object : MySubscriber<BaseBean<WithdrawalSettingInfoBean>>() {
                    override fun onStart() {
                        mView.showDialog()
                    }

                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        // Reusing onCompleted closes the dialog on errors too.
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<WithdrawalSettingInfoBean>) {
                        when (bean.code) {
                            "200" -> mView.onSucceed(bean.data)
                            else -> mView.onFail(bean.message)
                        }
                    }
                }))
    }
}
