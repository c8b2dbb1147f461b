/*
 * Submits an interest label (a label type and a type id for a guide) through AddInterLabelModel
 * and hands the resulting AddInterlabelBean list to the view. A loading dialog is shown when the
 * subscription starts and hidden on completion or error. Only code "200" counts as success, and
 * then onSucceed receives just bean.data, not the wrapper; other codes and errors send a message
 * to onFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.AddInterlabelBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.AddInterLabelContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.AddInterLabelModel

class AddInterLabelPresenter : AddInterLabelContract.Presenter {

     constructor(view: AddInterLabelContract.View) {
        mView = view
        mModel = AddInterLabelModel()
    }

    override fun addInterLabel(guideLoginId: String, labelType: String, typeId: String) {
        addSubscribe(mModel.addInterLabel(guideLoginId, labelType, typeId)
                .subscribe(object : MySubscriber<BaseBean<List<AddInterlabelBean>>>() {
                    override fun onStart() {
                        mView!!.showDialog()
                    }

                    override fun onCompleted() {
                        mView!!.hideDialog()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView!!.onFail(s)
                        // The error path hides the dialog itself, because completion is not
                        // signalled after an error.
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<List<AddInterlabelBean>>) {
                        // On "200" the view gets only the data list, so it never sees the
                        // response's code or message on success.
                        when (bean.code) {
                            "200" -> mView!!.onSucceed(bean.data)
                            else -> mView!!.onFail(bean.message)
                        }
                    }
                }))
    }
}
