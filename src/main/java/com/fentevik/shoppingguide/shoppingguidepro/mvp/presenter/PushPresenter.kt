/*
 * Sends a push for one promotion item to a list of open IDs and reports the result to the push
 * view. The init block binds the view and a new PushModel. push() subscribes to the model's call,
 * shows a dialog on start and hides it on completion.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.PushContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.PushModel

class PushPresenter constructor(view: PushContract.View) : PushContract.Presenter() {

    init {
        this.mView = view
        this.mModel = PushModel()
    }

    override fun push(guideLoginId: String, promotionId: String, itemId: String, skuId: String, openIds: List<String>, messageType: String) {
        addSubscribe(mModel.push(guideLoginId, promotionId, itemId, skuId, openIds, messageType)
                .subscribe(object : MySubscriber<BaseBean<Any>>() {
                    override fun onStart() {
                        mView.showDialog()
                    }

                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        // Calling onCompleted here hides the dialog that onStart opened, because
                        // this failure path does not close it any other way.
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<Any>) {
                        // Only the exact string "200" counts as success, and then the whole bean
                        // goes to onSucceed; any other code, such as "500", sends bean.message to
                        // onFail.
                        when (bean.code) {
                            "200" -> mView.onSucceed(bean)
                            else -> mView.onFail(bean.message)
                        }
                    }
                }))
    }
}
