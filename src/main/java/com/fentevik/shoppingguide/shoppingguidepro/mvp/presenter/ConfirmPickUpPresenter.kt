/*
 * Confirms a pickup by its pickup code for a guide and reports the outcome to the view. The
 * constructor sets mView and mModel before confirmPickUp can run. The subscriber overrides no
 * start hook and calls hideDialog when the stream completes or fails.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ConfirmPickUpContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.ConfirmPickUpModel

class ConfirmPickUpPresenter(view: ConfirmPickUpContract.View):ConfirmPickUpContract.Presenter(){
    init {
        mView = view
        mModel = ConfirmPickUpModel()
    }
    override fun confirmPickUp(guideLoginId: String, pickUpCode: String) {
       addSubscribe(mModel.confirmPickUp(guideLoginId,pickUpCode)
               .subscribe(object : MySubscriber<BaseBean<Any>>(){
                   override fun onCompleted(){
                       mView.hideDialog()
                   }

                   override fun onMyError(s: String) {
                       super.onMyError(s)
                       mView.onFail(s)
                       // Rx does not call onCompleted after an error, so it is invoked here to run
                       // hideDialog on the failure path too.
                       onCompleted()
                   }

                   override fun onNext(bean: BaseBean<Any>) {
                       // The whole bean goes to onSucceed for "200", and every other code ends in
                       // onFail with the server message.
                       when(bean.code){
                           "200"->mView.onSucceed(bean)
                           else->mView.onFail(bean.message)
                       }
                   }

               }))
    }
}
