/*
 * Removes a list of labels for a guide through the model, with a loading dialog around the
 * request. On a "200" code the whole bean, not its data, goes to onSucceed; other codes and
 * transport errors end in onFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.DeleteInterLabelContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.DeleteInterLabelModel

class DeleteInterLabelPresenter(view: DeleteInterLabelContract.View) : DeleteInterLabelContract.Presenter() {
    init {
        mView = view
        mModel = DeleteInterLabelModel()
    }

     /**
      * labelId is forwarded to the model as given, so an empty list or one with duplicates is not
      * filtered here.
      */
     override fun deleteInterLabel(guideLoginId:String,labelId:List<String>) {
         addSubscribe(mModel.deleteInterLabel(guideLoginId,labelId)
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
                      // This explicit call keeps the dialog from staying open after an error.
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
