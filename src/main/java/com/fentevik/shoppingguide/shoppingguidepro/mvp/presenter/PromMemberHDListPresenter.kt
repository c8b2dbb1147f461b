/*
 * Requests a list of PromMemberHDListBean entries for a guide login id, label ids and a promotion
 * coupon id, and shows it on the view. The constructor binds the view and creates the model. The
 * subscriber shows a dialog while the request runs, hides it on completion or error, and splits
 * the response by its code.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.PromMemberHDListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.PromMemberHDListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.PromMemberHDListModel

class PromMemberHDListPresenter : PromMemberHDListContract.Presenter {

    constructor(view: PromMemberHDListContract.View) {
        mView = view
        mModel = PromMemberHDListModel()
    }

    override fun promMemberHDList(
        guideLoginId: String,
        labelIds: List<String>,
        promotionCouponId: String
    ) {
        addSubscribe(mModel.promMemberHDList(guideLoginId, labelIds, promotionCouponId)
            .subscribe(object :
                MySubscriber<Any>() {
                override fun onStart() {
                    mView.showDialog()
                }

                override fun onCompleted() {
                    mView.hideDialog()
                }

                override fun onMyError(s: String) {
                    super.onMyError(s)
                    mView.onFail(s)
                    onCompleted()
                }

                override fun onNext(t: Any) {
                    // Because of type erasure, this cast checks only that t is a BaseBean; the
                    // list's element type is not verified here.
                    val bean = t as BaseBean<List<PromMemberHDListBean>>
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
