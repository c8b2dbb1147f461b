/*
 * Fetches promotion members filtered by guide login id, optional label ids, member name, promotion
 * id and sku id, and shows them on the view. The constructor binds the view and creates the model.
 * The subscriber keeps a dialog open from onStart until completion or error and sends the response
 * to onSucceed or onFail by its code.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.PromotionMemberListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.PromotionMemberListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.PromotionMemberListModel

class PromotionMemberListPresenter : PromotionMemberListContract.Presenter {
    constructor(view: PromotionMemberListContract.View) {
        mView = view
        mModel = PromotionMemberListModel()
    }

    override fun promotionMemberList(
        guideLoginId: String,
        labelIds: List<String>?,
        memberName: String,
        promotionId: String,
        skuId: String
    ) {
        addSubscribe(mModel
            .promotionMemberList(guideLoginId, labelIds, memberName, promotionId, skuId).subscribe(object :
                MySubscriber<Any>() {
                override fun onStart() {
                    super.onStart()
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
                    // The raw item is cast to a BaseBean of member beans. A "200" code hands its
                    // data to onSucceed, and any other code hands its message to onFail.
                    val bean = t as BaseBean<List<PromotionMemberListBean>>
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
