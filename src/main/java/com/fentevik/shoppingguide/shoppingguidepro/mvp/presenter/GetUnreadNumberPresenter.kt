/*
 * Fetches the unread message count for a login id and passes it to the view as an Int. The
 * constructor sets the model and view, and the subscription goes through addSubscribe. A dialog
 * shows while the call runs. A "200" reply reaches onSucceed; any other code, or an error, reaches
 * onFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetUnreadUnumberContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.GetUnreadNumberModel

/**
 * Presenter for the number of unread messages.
 */
class GetUnreadNumberPresenter(view: GetUnreadUnumberContract.View) : GetUnreadUnumberContract.Presenter() {
    init {
        mModel = GetUnreadNumberModel()
        mView = view
    }

    override fun getUnreadUnumber(guideLoginId: String) {
        addSubscribe(mModel.getUnreadUnumber(guideLoginId)
                .subscribe(object : MySubscriber<BaseBean<Int>>() {
                    override fun onStart() {
                        mView.showDialog()
                    }

                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<Int>) {
                        // The code is compared as text, so only the exact string "200" counts as
                        // success; a code such as "201" still goes to onFail with the server's
                        // message.
                        when (bean.code) {
                            "200" -> mView.onSucceed(bean.data)
                            else -> mView.onFail(bean.message)
                        }
                    }
                }))
    }
}
