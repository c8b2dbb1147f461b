/*
 * Deletes one member label mapping for a guide through the model. The view shows a dialog while
 * the request runs, then receives either the whole reply bean on a "200" code or a message through
 * onFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.DeleteMemberLabelContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.DeleteMemberLabelModel

class DeleteMemberLabelPresenter(view: DeleteMemberLabelContract.View) : DeleteMemberLabelContract.Presenter() {
    /**
     * The model is set before the view here, unlike the other presenters. The order has no effect,
     * since both are assigned before any request method can be called.
     */
    init {
        mModel = DeleteMemberLabelModel()
        mView = view
    }

     override fun deleteMemberLabel(guideLoginId:String,mappingId:String) {
         addSubscribe(mModel.deleteMemberLabel(guideLoginId,mappingId)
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
                      // Hides the dialog by hand after an error.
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
