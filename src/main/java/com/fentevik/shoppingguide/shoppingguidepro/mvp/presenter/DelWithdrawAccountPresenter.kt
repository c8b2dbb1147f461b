/*
 * Deletes one withdrawal account, identified by id, for a guide through the model while the view
 * shows a loading dialog. A "200" reply passes the whole bean to onSucceed, since its data is
 * typed Any and is not read here. Any other code, or a transport error, reaches onFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.DelWithdrawAccountContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.DelWithdrawAccountModel

class DelWithdrawAccountPresenter(view: DelWithdrawAccountContract.View) : DelWithdrawAccountContract.Presenter() {
    init {
        mView = view
        // mView and mModel are both assigned before any request can run, since the request uses
        // the model and the callbacks use the view.
        mModel = DelWithdrawAccountModel()
    }

     override fun delWithdrawAccount(guideLoginId:String,id:String) {
         addSubscribe(mModel.delWithdrawAccount(guideLoginId,id)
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
                      // Run by hand so the dialog is dismissed after an error as well.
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
