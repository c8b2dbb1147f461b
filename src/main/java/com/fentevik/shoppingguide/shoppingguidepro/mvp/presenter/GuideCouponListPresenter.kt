/*
 * Retrieves the list of coupons of a given type for a guide and hands the whole list to the view.
 * The constructor sets mView and mModel, the latter a new GuideCouponListModel. Like the paged
 * coupon screen, it shows no dialog and only ends the refresh state when the request finishes.
 * Network failures and rejected responses are reported through separate view callbacks.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideCouponListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GuideCouponListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.GuideCouponListModel

class GuideCouponListPresenter constructor(view: GuideCouponListContract.View) : GuideCouponListContract.Presenter() {

    init {
        mView = view
        mModel = GuideCouponListModel()
    }

    override fun guideCouponList(guideLoginId: String, type: String) {
        addSubscribe(mModel.guideCouponList( guideLoginId , type)
                .subscribe(object : MySubscriber<BaseBean<List<GuideCouponListBean>>>() {
                    override fun onCompleted() {
                        mView.hideRefresh()
                    }

                    override fun onNext(bean: BaseBean<List<GuideCouponListBean>>) {
                        // Only "200" passes bean.data, a list of GuideCouponListBean, to
                        // onSucceed; other codes pass bean.message to onFail.
                        when (bean.code) {
                            "200" -> {
                                mView.onSucceed(bean.data)
                            }
                            else -> mView.onFail(bean.message)
                        }
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onNetWorkFail(s)
                        // onNetWorkFail carries the error text, and the direct onCompleted call
                        // stops the refresh spinner on the failure path too.
                        onCompleted()
                    }
                }))
    }
}
