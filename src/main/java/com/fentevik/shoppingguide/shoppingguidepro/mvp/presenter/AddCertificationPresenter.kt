/*
 * Sends a real-name certification request (a back image, a front image, a card number and a name)
 * through AddCertificationModel and reports the outcome to the view. The subscriber's callbacks
 * drive a loading dialog: it is shown when the subscription starts and hidden on completion or
 * error. A response with code "200" passes the whole BaseBean to onSucceed, and any other code or
 * an error goes to onFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.AddCertificationContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.AddCertificationModel

class AddCertificationPresenter : AddCertificationContract.Presenter {

     /**
      * The model is created here, so the presenter must be built before addCertification is
      * called.
      */
     constructor(view: AddCertificationContract.View) {
        mView = view
        mModel = AddCertificationModel()
    }

    override fun addCertification(guideLoginId: String, backImg: String, frontImg: String, cardNo: String, realName: String) {
        // addSubscribe keeps the subscription so it can be released with the presenter.
        addSubscribe(mModel.addCertification(guideLoginId, backImg, frontImg, cardNo, realName)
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
                        // onCompleted is called by hand so the dialog is also hidden on the error
                        // path, because Rx does not deliver a completion after an error.
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<Any>) {
                        // The code is compared as a string, so only the exact text "200" counts as
                        // success; a value such as "0200" would go to onFail.
                        when (bean.code) {
                            "200" -> mView!!.onSucceed(bean)
                            else -> mView!!.onFail(bean.message)
                        }
                    }
                }))
    }
}
