/*
 * Requests the data info record for one guide through the model and reports back to the view, with
 * a loading dialog shown from subscription start until completion. Success needs the code to equal
 * "200" exactly and passes the non-null data on. Server rejections and transport errors both reach
 * onFail with a string, so the view cannot tell them apart.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.DataInfoNewBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.DataInfoContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.DataInfoModel

class DataInfoPresenter(view: DataInfoContract.View) : DataInfoContract.Presenter() {
    init {
        mView = view
        mModel = DataInfoModel()
    }

     override fun dataInfo(guideLoginId:String) {
         addSubscribe(mModel.dataInfo(guideLoginId)
                .subscribe(object : MySubscriber<BaseBean<DataInfoNewBean>>() {
                  override fun onStart() {
                      mView.showDialog()
                  }
                  override fun onCompleted() {
                      mView.hideDialog()
                  }
                  override fun onMyError(s: String) {
                      super.onMyError(s)
                      mView.onFail(s)
                      // Invoked explicitly so the dialog closes on the error path too.
                      onCompleted()
                  }
                  override fun onNext(bean: BaseBean<DataInfoNewBean>) {
                      if (bean.code == "200") {
                          mView.onSucceed(bean.data!!)
                      } else {
                          mView.onFail(bean.message)
                      }
                  }
              }))
    }
}
