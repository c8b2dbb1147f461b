/*
 * Deletes one message, by messageId, for a guide through the model and reports the result to the
 * view. The loading dialog opens in onStart and closes in onCompleted. The whole reply bean goes
 * to onSucceed when its code is exactly "200"; otherwise a server message or transport error text
 * goes to onFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.DeleteMessageContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.DeleteMessageModel

class DeleteMessagePresenter(view: DeleteMessageContract.View) : DeleteMessageContract.Presenter() {
    init {
        mView = view
        mModel = DeleteMessageModel()
    }

     override fun deleteMessage(guideLoginId:String,messageId:String) {
         addSubscribe(mModel.deleteMessage(guideLoginId,messageId)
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
                      // Explicit call so the dialog does not stay open once an error is reported.
                      onCompleted()
                  }
                  override fun onNext(bean: BaseBean<Any>) {
                      if (bean.code == "200") {
                          mView.onSucceed(bean)
                      } else {
                          mView.onFail(bean.message)
                      }
                  }
              }))
    }
}
