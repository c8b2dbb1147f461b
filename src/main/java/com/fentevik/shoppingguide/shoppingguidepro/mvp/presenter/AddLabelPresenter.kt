/*
 * Attaches a list of labels in a given category to a member for a guide through AddLabelModel, and
 * reports the result to the view. The subscriber's callbacks open a loading dialog at the start
 * and close it on completion or on error. Code "200" passes the whole BaseBean to onSucceed, and
 * any other code sends bean.message to onFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.AddLabelContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.AddLabelModel

class AddLabelPresenter : AddLabelContract.Presenter {

    constructor(view: AddLabelContract.View) {
        mView = view
        mModel = AddLabelModel()
    }

    /**
     * labelList is handed to the model unchanged, and the model decides how it is put into the
     * request.
     */
    override fun addLabel(guideLoginId: String, memberId: String, labelList: List<String>,category: String) {
        addSubscribe(mModel.addLabel(guideLoginId, memberId, labelList,category)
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
                        // Closing the dialog here keeps it from staying open after a failed
                        // request.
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
