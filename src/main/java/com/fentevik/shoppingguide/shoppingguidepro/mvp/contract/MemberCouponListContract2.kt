/*
 * Declares the Model, View and Presenter for a member's coupons as a plain List of
 * MemberCouponListBean2. It takes no current or size, unlike MemberCouponListContract in the same
 * package.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberCouponListBean2
import rx.Observable

interface MemberCouponListContract2 {
    interface Model : BaseModel {
        fun memberCoupon(guideLoginId: String, memberId: String): Observable<BaseBean<List<MemberCouponListBean2>>>
    }

    interface View : BaseView {
        fun hideRefresh()
        /**
         * Receives the list unwrapped from the BaseBean. This View keeps the same hideRefresh and
         * the same two failure callbacks as the paged contract.
         */
        fun onSucceed(data: List<MemberCouponListBean2>)
        fun onFail(err: String)
        fun onNetWorkFail(err: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun memberCoupon(guideLoginId: String, memberId: String)
    }
}
