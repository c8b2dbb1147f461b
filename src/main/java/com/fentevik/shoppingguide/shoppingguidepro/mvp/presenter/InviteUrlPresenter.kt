/*
 * Fetches an invite URL string for a guide and a numeric type through InviteUrlModel and passes it
 * to the view. The constructor sets mView and mModel before inviteUrl subscribes to the model and
 * registers the subscription with addSubscribe. The subscriber shows a dialog on start, reports
 * success or failure, and hides the dialog at the end.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.InviteUrlContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.InviteUrlModel

class InviteUrlPresenter(view: InviteUrlContract.View) : InviteUrlContract.Presenter() {
    /**
     * 初始化Model 为了避免空指针
     */
    init {
        mView = view
        mModel = InviteUrlModel()
    }

    override fun inviteUrl(guideLoginId: String, type: Int) {
        addSubscribe(mModel.inviteUrl(guideLoginId, type)
                .subscribe(object : MySubscriber<BaseBean<String>>() {
                    override fun onStart() {
                        mView.showDialog()
                    }

                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        // Called by hand so an error also hides the dialog. The error text is
                        // shown through the same onFail used for a rejected response.
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<String>) {
                        // On code "200" the payload itself is the URL string handed to onSucceed.
                        // Other codes report bean.message.
                        when (bean.code) {
                            "200" ->
                                mView.onSucceed(bean.data as String)
                            else -> {
                                mView.onFail(bean.message)
                            }
                        }
                    }


                }))
    }
}
