/*
 * Declares a coupon distribution request that pairs a list of member ids with a list of promotion
 * ids. The Model's Observable yields a BaseBean<Any>, which View.onSucceed receives whole.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean

import rx.Observable

interface DistributeCouponContract {


    abstract class Presenter : BasePresenter<View, Model>() {

        /**
         * memberIds and promotionIds are both List<String>. A call that swaps them still compiles,
         * so callers must keep members first.
         */
        abstract fun distributeCoupon(guideLoginId: String, memberIds: List<String>,promotionIds: List<String>)
    }


    interface Model : BaseModel {

        fun distributeCoupon(guideLoginId: String, memberIds: List<String>,promotionIds: List<String>): Observable<BaseBean<Any>>
    }


    interface View : BaseView {
        fun onSucceed(data: BaseBean<Any>)
        fun onFail(err: String)
        fun showDialog()
        fun hideDialog()
    }


}
