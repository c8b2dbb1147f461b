/*
 * Confirms delivery of an order for a guide and tells the view the outcome. The constructor sets
 * mView and mModel. confirmDelivery subscribes to the model's request, shows a dialog on start and
 * hides it on completion or after an error.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ConfirmDeliveryContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.ConfirmDeliveryModel

class ConfirmDeliveryPresenter(view: ConfirmDeliveryContract.View):ConfirmDeliveryContract.Presenter(){
    init {
        mView = view
        mModel = ConfirmDeliveryModel()
    }
    override fun confirmDelivery(guideLoginId: String, orderId: String) {
       addSubscribe(mModel.confirmDelivery(guideLoginId,orderId)
               .subscribe(object : MySubscriber<BaseBean<Any>>(){
                   override fun onStart() {
                       mView.showDialog()
                   }

                   override fun onCompleted(){
                       mView.hideDialog()
                   }

                   override fun onMyError(s: String) {
                       super.onMyError(s)
                       mView.onFail(s)
                       // Called directly because Rx does not follow an error with onCompleted, and
                       // the dialog would otherwise stay up.
                       onCompleted()
                   }

                   override fun onNext(bean: BaseBean<Any>) {
                       // On success the whole BaseBean, not its data, goes to onSucceed. Any other
                       // code, for example "500", passes bean.message to onFail.
                       when(bean.code){
                           "200"->mView.onSucceed(bean)
                           else->mView.onFail(bean.message)
                       }
                   }

               }))
    }
}
