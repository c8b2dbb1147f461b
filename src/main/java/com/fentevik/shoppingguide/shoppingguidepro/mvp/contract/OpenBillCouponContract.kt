/*
 * Declares the Model, View and Presenter for sending a RequestBody the caller builds and getting
 * back a list of OpenBillCouponBean. The Presenter mirrors the Model's guide login id and body.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OpenBillCouponBean
import okhttp3.RequestBody
import rx.Observable

interface OpenBillCouponContract {
    interface Model : BaseModel {
        fun openBillCoupon(guideLoginId: String, body: RequestBody): Observable<BaseBean<List<OpenBillCouponBean>>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        /**
         * Takes the list unwrapped from the Model's BaseBean. GuideToMemberCouponsContract also
         * sends a RequestBody but hands its View the whole envelope instead.
         */
        fun onSucceed(data: List<OpenBillCouponBean>)
        fun onFail(err: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun openBillCoupon(guideLoginId: String, body: RequestBody)
    }
}
