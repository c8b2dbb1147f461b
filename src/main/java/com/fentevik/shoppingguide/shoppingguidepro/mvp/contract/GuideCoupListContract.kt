/*
 * Declares the paged contract for guide coupons filtered by state and typeId. The Model's RxJava
 * Observable emits a BaseBean wrapping GuideCouponBean.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideCouponBean

import rx.Observable

/**
 *  导购优惠券
 */
interface GuideCoupListContract {

    interface Model : BaseModel {
        fun
                /**
                 * current, size and state are Int, while typeId is a String. The Presenter method
                 * lists the same five parameters in the same order.
                 */
                guideCoupList(
            guideLoginId: String,
            current: Int,
            size: Int,
            state: Int,
            typeId: String
        ): Observable<BaseBean<GuideCouponBean>>
    }

    interface View : BaseView {
        /**
         * hideRefresh is this View's progress hook, and errors are split between onFail and
         * onNetWorkFail.
         */
        fun hideRefresh()
        fun onSucceed(data: GuideCouponBean)
        fun onFail(err: String)
        fun onNetWorkFail(err: String)

    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun guideCoupList(
            guideLoginId: String,
            current: Int,
            size: Int,
            state: Int,
            typeId: String
        )
    }
}
