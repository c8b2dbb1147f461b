/*
 * Checks an ID card number against a guide login id through CheckIdCardNoModel and reports the
 * result to the view. The subscription is registered with addSubscribe. The view sees showDialog,
 * then onSucceed or onFail, and hideDialog on both success and error.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.CheckIdCardNoContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.CheckIdCardNoModel

class CheckIdCardNoPresenter(view: CheckIdCardNoContract.View):CheckIdCardNoContract.Presenter() {

    init {
        mView = view
        mModel = CheckIdCardNoModel()
    }

    override fun checkIdCardNo(guideLoginId: String, idCard: String) {
        addSubscribe(mModel.checkIdCardNo(guideLoginId,idCard).subscribe(object : MySubscriber<BaseBean<Any>>() {
            override fun onStart() {
                mView.showDialog()
            }

            override fun onNext(bean: BaseBean<Any>) {
                when(bean.code){
                    "200" ->{
                        // Only bean.data goes to the view here. Its type is Any, so the view
                        // decides how to read it.
                        mView.onSucceed(bean.data)
                    }
                    else -> mView.onFail(bean.message)
                }
            }

            override fun onCompleted() {
                mView.hideDialog()
            }

            override fun onMyError(s: String) {
                super.onMyError(s)
                mView.onFail(s)
                // Calling onCompleted lets an error also reach hideDialog.
                onCompleted()
            }
        }))
    }
}
