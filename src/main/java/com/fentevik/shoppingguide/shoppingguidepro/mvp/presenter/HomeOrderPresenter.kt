/*
 * Loads one page of a guide's orders for the home page through HomeOrderModel and reports the
 * result to the view. The constructor sets mView and mModel. getGuideOrderListForHomePage then
 * passes current and size to the model unchanged and registers the subscription with addSubscribe.
 * This subscriber shows and hides no loading dialog.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OrderListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.HomeOrderContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.HomeOrderModel

class HomeOrderPresenter( view: HomeOrderContract.View) : HomeOrderContract.Presenter() {
    init {
        mView = view
        mModel = HomeOrderModel()
    }

    override fun getGuideOrderListForHomePage(guideLoginId: String, current: Int, size: Int) {
        addSubscribe(mModel.getGuideOrderListForHomePage(guideLoginId,current,size)
            .subscribe(object : MySubscriber<BaseBean<OrderListBean>>() {
                override fun onNext(bean: BaseBean<OrderListBean>) {
                    when (bean.code) {
                        "200" ->
                            mView.onSucceed(bean.data as OrderListBean)
                        else -> {
                            mView.onFail(bean.message)
                        }
                    }
                }

                // Left empty, so completion changes nothing in the view, and the call from
                // onMyError has no effect.
                override fun onCompleted() {
                }



                override fun onMyError(s: String) {
                    super.onMyError(s)
                    // Transport errors go to onNetWorkFail. onFail is kept for responses whose
                    // code is not "200".
                    mView.onNetWorkFail(s)
                    onCompleted()
                }
            }))
    }
}
