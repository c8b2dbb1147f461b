/*
 * Fetches a member's coupons as a plain list through MemberCouponListModel2, without the current
 * and size arguments that MemberCouponListPresenter takes, and passes bean.data to the view. There
 * is no onStart override, and the subscriber only ends the refresh when the stream finishes or
 * fails.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberCouponListBean2
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.MemberCouponListContract2
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.MemberCouponListModel2

class MemberCouponListPresenter2(view: MemberCouponListContract2.View) : MemberCouponListContract2.Presenter() {

    init {
        this.mView = view
        this.mModel = MemberCouponListModel2()
    }

    override fun memberCoupon(guideLoginId: String, memberId: String) {
        addSubscribe(mModel.memberCoupon(guideLoginId, memberId).subscribe(object :
            MySubscriber<BaseBean<List<MemberCouponListBean2>>>() {
            override fun onCompleted() {
                mView.hideRefresh()
            }

            override fun onMyError(s: String) {
                super.onMyError(s)
                mView.onNetWorkFail(s)
                // Ends the refresh after a request error, which reaches the view through
                // onNetWorkFail rather than onFail.
                onCompleted()
            }

            override fun onNext(bean: BaseBean<List<MemberCouponListBean2>>) {
                when (bean.code) {
                    "200" -> {
                        mView.onSucceed(bean.data)
                    }
                    else -> {
                        // Server-side failures, meaning any code other than "200", use onFail with
                        // bean.message.
                        mView.onFail(bean.message)
                    }
                }
            }

        }))
    }

}
