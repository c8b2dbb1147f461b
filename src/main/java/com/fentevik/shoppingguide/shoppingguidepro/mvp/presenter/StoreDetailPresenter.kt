/*
 * Loads the details of one store for a guide and hands them to the view. On success only the
 * bean's data goes to onSucceed, not the whole bean. A dialog covers the request from its start
 * until completion or error.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.StoreDetailBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.StoreDetailContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.StoreDetailModel

class StoreDetailPresenter(view: StoreDetailContract.View): StoreDetailContract.Presenter(){

    init {
        this.mModel = StoreDetailModel()
        this.mView = view
    }

    override fun storeDetail(guideLoginId: String, storeId: String) {
        addSubscribe(mModel.storeDetail(guideLoginId, storeId)
                .subscribe(object : MySubscriber<BaseBean<StoreDetailBean>>(){
                    override fun onStart() {
                        mView.showDialog()
                    }

                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        // Ends the error path through onCompleted, so the dialog is hidden whether
                        // the request fails or finishes.
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<StoreDetailBean>) {
                        // Codes are compared as strings: "200" delivers data, and anything else
                        // delivers the message.
                        when(bean.code){
                            "200" -> mView.onSucceed(bean.data)
                            else -> mView.onFail(bean.message)
                        }
                    }

                }))
    }
}
