/*
 * Declares the member-coupon delete request. The Presenter and the Model take identical arguments.
 * The Model's Observable yields a BaseBean with an Any payload, which View.onSucceed receives
 * whole.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean

import rx.Observable

interface CouponDeleteContract {


    abstract class Presenter : BasePresenter<View, Model>() {

        /**
         * All three parameters are Strings in the order guideLoginId, type,
         * promotionCouponMemberId. A positional call that swaps any two of them still compiles, so
         * callers must keep this order.
         */
        abstract fun memberCouponDelete(guideLoginId: String, type: String,promotionCouponMemberId:String)
    }


    interface Model : BaseModel {

        fun memberCouponDelete(guideLoginId: String, type: String,promotionCouponMemberId:String): Observable<BaseBean<Any>>
    }


    interface View : BaseView {
        fun onSucceed(data: BaseBean<Any>)
        fun onFail(err: String)
        fun showDialog()
        fun hideDialog()
    }


}
