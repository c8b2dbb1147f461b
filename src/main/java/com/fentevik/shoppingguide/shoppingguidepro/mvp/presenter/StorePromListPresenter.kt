/*
 * Fetches store promotions for a guide, passing current, size and typeId straight to the model,
 * and hands the reply's data to the view. It works like the store list: there is no dialog, and
 * the refresh indicator is hidden on completion or error. Subscriber errors go to onNetWorkFail,
 * and codes other than "200" go to onFail with the server message.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.StorePromotionListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.StorePromListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.StorePromLisModel

class StorePromListPresenter(view: StorePromListContract.View) : StorePromListContract.Presenter(){
    init {
        this.mView = view
        this.mModel = StorePromLisModel()
    }

    override fun storePromList(guideLoginId: String, current: Int, size: Int, typeId: Int) {
        addSubscribe(mModel.storePromList(guideLoginId, current, size, typeId)
                .subscribe(object : MySubscriber<BaseBean<StorePromotionListBean>>(){
                    override fun onCompleted() {
                        mView.hideRefresh()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onNetWorkFail(s)
                        // Without this call a failed request would leave the refresh indicator
                        // running, because an error does not also trigger completion.
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<StorePromotionListBean>) {
                        when(bean.code){
                            "200" -> mView.onSucceed(bean.data)
                            else -> mView.onFail(bean.message)
                        }
                    }

                }))
    }
}
