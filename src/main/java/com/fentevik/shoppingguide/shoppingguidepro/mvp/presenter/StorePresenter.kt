/*
 * Fetches stores for a guide, passing current and size straight to the model, and feeds the
 * reply's data to the view. No dialog is shown; instead the view's refresh indicator is hidden
 * when the request finishes or fails. Errors raised through onMyError go to onNetWorkFail, while a
 * reply with a code other than "200" goes to onFail, so the view can handle the two cases apart.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.StoreBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.StoreContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.StoreModel

class StorePresenter(view: StoreContract.View) : StoreContract.Presenter() {

    var view = view

    init {
        mModel = StoreModel()
        mView = view
    }

    override fun getStoreListByUserId(guideLoginId: String, current: Int, size: Int) {
        addSubscribe(mModel.getStoreListByUserId(guideLoginId, current, size)
                .subscribe(object : MySubscriber<BaseBean<StoreBean>>() {
                    override fun onCompleted() {
                        mView.hideRefresh()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onNetWorkFail(s)
                        // Reuses onCompleted so the refresh indicator also stops after a failure.
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<StoreBean>) {
                        when (bean.code) {
                            "200" -> mView.onSucceed(bean.data)
                            else -> mView.onFail(bean.message)
                        }
                    }

                }))
    }
}
