/*
 * Declares the Model, View and Presenter for a paged MemberCouponListBean for one member. In both
 * the Model and the Presenter signatures, current and size follow the member id.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberCouponListBean
import rx.Observable

interface MemberCouponListContract {
    interface Model : BaseModel {
        fun memberCoupon(guideLoginId: String, memberId: String, current: Int, size: Int): Observable<BaseBean<MemberCouponListBean>>
    }

    /**
     * Pairs hideRefresh with two failure callbacks, onFail and onNetWorkFail, so a Presenter
     * routes each error to one of them.
     */
    interface View : BaseView {
        fun hideRefresh()
        fun onSucceed(data: MemberCouponListBean)
        fun onFail(err: String)
        fun onNetWorkFail(err: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun memberCoupon(guideLoginId: String, memberId: String, current: Int, size: Int)
    }
}
