/*
 * Fetches daily data for a guide and a type value from the model. The view's loading dialog shows
 * when the subscription starts and hides when it completes. A reply whose code is "200" hands its
 * data to onSucceed; any other code, and any transport error, ends in onFail with a message.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.DailyDataBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.DailyDataContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.DailyDataModel

class DailyDataPresenter(view: DailyDataContract.View) : DailyDataContract.Presenter() {
    init {
        mView = view
        mModel = DailyDataModel()
    }

     override fun dailyData(guideLoginId:String,type:Int) {
         addSubscribe(mModel.dailyData(guideLoginId,type)
                .subscribe(object : MySubscriber<BaseBean<DailyDataBean>>() {
                  override fun onStart() {
                      mView.showDialog()
                  }
                  override fun onCompleted() {
                      mView.hideDialog()
                  }
                  override fun onMyError(s: String) {
                      super.onMyError(s)
                      mView.onFail(s)
                      // Called by hand so the dialog is also hidden after an error.
                      onCompleted()
                  }
                  override fun onNext(bean: BaseBean<DailyDataBean>) {
                      // The !! assertion throws if a "200" reply has null data.
                      if (bean.code == "200") {
                          mView.onSucceed(bean.data!!)
                      } else {
                          mView.onFail(bean.message)
                      }
                  }
              }))
    }
}
