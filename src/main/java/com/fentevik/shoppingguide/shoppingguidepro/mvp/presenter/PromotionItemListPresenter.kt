/*
 * Loads one batch of promotion items for a guide login id and promotion coupon id, passing current
 * and size to the model unchanged. Unlike the dialog-based presenters, it shows no loading
 * indicator on start. It only calls hideRefresh when the request finishes or fails.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.PromotionItemListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.PromotionItemListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.PromotionItemListModel

class PromotionItemListPresenter : PromotionItemListContract.Presenter {
    constructor(view: PromotionItemListContract.View) {
        mView = view
        mModel = PromotionItemListModel()
    }

    override fun promotionItemList(
        guideLoginId: String,
        current: Int,
        size: Int,
        promotionCouponId: String
    ) {
        addSubscribe(mModel
            .promotionItemList(guideLoginId, current, size, promotionCouponId)
            .subscribe(object : MySubscriber<BaseBean<PromotionItemListBean>>() {
                override fun onCompleted() {
                    mView.hideRefresh()
                }

                // Transport errors go to onNetWorkFail, kept apart from server-side failures,
                // which reach onFail from onNext. onCompleted is then called so the refresh
                // indicator also stops after an error.
                override fun onMyError(s: String) {
                    super.onMyError(s)
                    mView.onNetWorkFail(s)
                    onCompleted()
                }

                override fun onNext(bean: BaseBean<PromotionItemListBean>) {
                    when (bean.code) {
                        "200" -> {
                            mView.onSucceed(bean.data)
                        }
                        else -> {
                            mView.onFail(bean.message)
                        }
                    }
                }
            }))
    }
}
