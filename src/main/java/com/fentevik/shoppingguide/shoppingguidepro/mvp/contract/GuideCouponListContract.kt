/*
 * Declares the contract for a guide coupon list filtered by one type string. Unlike
 * GuideCoupListContract, this one has no paging parameters.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideCouponListBean

import rx.Observable

/**
 *  导购优惠券列表
 */
interface GuideCouponListContract {

    interface Model : BaseModel {
        fun
                /**
                 * The Model emits a BaseBean holding a list of GuideCouponListBean. View.onSucceed
                 * takes only that list, so the wrapper is removed before the View is called.
                 */
                guideCouponList(
            guideLoginId: String,
            type: String
        ): Observable<BaseBean<List<GuideCouponListBean>>>
    }

    interface View : BaseView {
        fun hideRefresh()
        fun onSucceed(data: List<GuideCouponListBean>)
        fun onFail(err: String)
        fun onNetWorkFail(err: String)

    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun guideCouponList(
            guideLoginId: String,
            type: String

        )
    }
}
