/*
 * Checks a pick-up code for a guide login id and reports the outcome to the view. The constructor
 * binds the view and creates the model. pickUpCode subscribes to the model's request with a
 * loading dialog that opens in onStart and closes on completion or error.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.PickUpCodeBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.PickUpCodeContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.PickUpCodeModel

class PickUpCodePresenter : PickUpCodeContract.Presenter {

    constructor(view: PickUpCodeContract.View) {
        mView = view
        mModel = PickUpCodeModel()
    }

    override fun pickUpCode(guideLoginId: String, pickUpCode: String) {
        addSubscribe(mModel.pickUpCode(guideLoginId, pickUpCode).subscribe(object :
            MySubscriber<BaseBean<PickUpCodeBean>>() {
            override fun onStart() {
                mView.showDialog()
            }

            override fun onCompleted() {
                mView.hideDialog()
            }

            override fun onMyError(s: String) {
                super.onMyError(s)
                mView.onFail(s)
                // The error path reuses onCompleted so the dialog closes just as it does after a
                // normal finish.
                onCompleted()
            }

            override fun onNext(bean: BaseBean<PickUpCodeBean>) {
                // A "200" code passes bean.data to onSucceed; every other code passes bean.message
                // to onFail.
                when (bean.code) {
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
