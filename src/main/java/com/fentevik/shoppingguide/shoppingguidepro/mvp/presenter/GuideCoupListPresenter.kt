/*
 * Requests one page of a guide's coupons, filtered by state and typeId, and reports the page to
 * the view. The init block wires the view and a GuideCoupListModel into the inherited fields.
 * guideCoupList passes all five arguments to the model unchanged. No dialog is shown when the
 * request starts; completion only ends the view's refresh state.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideCouponBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GuideCoupListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.GuideCoupListModel

class GuideCoupListPresenter constructor(view: GuideCoupListContract.View) : GuideCoupListContract.Presenter() {

    init {
        mView = view
        mModel = GuideCoupListModel()
    }

    override fun guideCoupList(guideLoginId: String, current: Int, size: Int, state: Int, typeId: String) {
        addSubscribe(mModel.guideCoupList( guideLoginId, current, size, state, typeId)
                .subscribe(object : MySubscriber<BaseBean<GuideCouponBean>>() {

                    override fun onCompleted() {
                        mView.hideRefresh()
                    }

                    override fun onNext(bean: BaseBean<GuideCouponBean>) {
                        // A "200" code delivers bean.data; any other code is a server-side failure
                        // and goes to onFail with bean.message.
                        when (bean.code) {
                            "200" -> {
                                mView.onSucceed(bean.data)
                            }
                            else -> mView.onFail(bean.message)
                        }
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        // Errors go to onNetWorkFail rather than onFail, so the view can treat
                        // them apart from server codes; onCompleted is then called so the refresh
                        // indicator stops.
                        mView.onNetWorkFail(s)
                        onCompleted()
                    }
                }))
    }
}
