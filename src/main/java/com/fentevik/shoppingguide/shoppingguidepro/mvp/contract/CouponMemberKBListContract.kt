/*
 * Declares a paged list request keyed by promotionCouponId. The Presenter mirrors the Model's
 * guideLoginId, current, size and promotionCouponId. The Model's Observable wraps a
 * CouponMemberKBListBean, which View.onSucceed takes.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.CouponMemberKBListBean

import rx.Observable

interface CouponMemberKBListContract {


    abstract class Presenter : BasePresenter<View, Model>() {

        /**
         * current and size come before promotionCouponId, matching the Model method's order.
         */
        abstract fun couponMemberKBList(guideLoginId: String, current: Int, size: Int, promotionCouponId: String)
    }


    interface Model : BaseModel {

        fun couponMemberKBList(guideLoginId: String, current: Int, size: Int, promotionCouponId: String): Observable<BaseBean<CouponMemberKBListBean>>
    }


    /**
     * Network failures have their own onNetWorkFail path apart from onFail, and hideRefresh
     * replaces dialog callbacks.
     */
    interface View : BaseView {
        fun onSucceed(data: CouponMemberKBListBean)
        fun onFail(err: String)
        fun onNetWorkFail(err: String)
        fun hideRefresh()
    }


}
