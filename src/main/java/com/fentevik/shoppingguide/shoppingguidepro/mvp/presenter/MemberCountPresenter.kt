/*
 * Loads member counts for a guide through MemberCountModel and shows them in the view, with a
 * dialog that onStart opens and onCompleted closes. The view is held both in the constructor's
 * public view property and in mView, and the callbacks use only mView.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberCountBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.MemberCountContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.MemberCountModel

class MemberCountPresenter(var view: MemberCountContract.View) : MemberCountContract.Presenter() {

    init {
        this.mModel = MemberCountModel()
        this.mView = view
    }

    override fun memberCount(guideLoginId: String) {
        addSubscribe(mModel.memberCount(guideLoginId).subscribe(object : MySubscriber<BaseBean<MemberCountBean>>() {
            override fun onStart() {
                mView.showDialog()
            }

            override fun onCompleted() {
                mView.hideDialog()
            }

            override fun onMyError(s: String) {
                super.onMyError(s)
                mView.onFail(s)
                // Closes the dialog after an error, once onFail has shown the message.
                onCompleted()
            }

            override fun onNext(bean: BaseBean<MemberCountBean>) {
                // A reply with code "200" passes bean.data on; any other code goes to onFail, even
                // if data is present.
                when(bean.code) {
                    "200" -> {
                        mView.onSucceed(bean.data)
                    }
                    else -> {
                        mView.onFail(bean.message)
                    }
                }
            }
        }))
    }
}
