/*
 * Posts a caller-built RequestBody of label selections for a guide through AddLabelSelectionModel
 * and tells the view whether it worked. A loading dialog is shown on subscribe and hidden on
 * completion or error. The presenter does not inspect the body, so the caller must build it in the
 * form the model expects. Code "200" means success and sends the full BaseBean to onSucceed;
 * anything else goes to onFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.AddLabelSelectionContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.AddLabelSelectionModel
import okhttp3.RequestBody

class AddLabelSelectionPresenter : AddLabelSelectionContract.Presenter {

     constructor(view: AddLabelSelectionContract.View) {
        mView = view
        mModel = AddLabelSelectionModel()
    }

    override fun addLabelSelection(guideLoginId: String, body: RequestBody) {
        addSubscribe(mModel.addLabelSelection(guideLoginId, body)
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
                        // As in the other callbacks, the error path calls onCompleted to dismiss
                        // the dialog.
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<Any>) {
                        // Any code other than the exact string "200" is reported as a failure with
                        // the server's message.
                        when (bean.code) {
                            "200" -> mView!!.onSucceed(bean)
                            else -> mView!!.onFail(bean.message)
                        }
                    }
                }))
    }
}
