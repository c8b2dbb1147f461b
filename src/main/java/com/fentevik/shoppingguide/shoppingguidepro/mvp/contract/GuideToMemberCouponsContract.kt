/*
 * Declares the Model, View and Presenter for sending a RequestBody for a guide login id. The
 * Presenter's guideToMemberCoupons takes the Model's arguments and returns nothing, so its outcome
 * reaches the View only through the callbacks below.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import okhttp3.RequestBody
import rx.Observable

interface GuideToMemberCouponsContract {
    interface Model : BaseModel {
        fun guideToMemberCoupons(guideLoginId: String, body: RequestBody): Observable<BaseBean<Any>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        /**
         * Receives the whole BaseBean<Any> envelope, because the Model's payload is typed Any and
         * has nothing typed to unwrap.
         */
        fun onSucceed(data: BaseBean<Any>)
        fun onFail(err: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun guideToMemberCoupons(guideLoginId: String, body: RequestBody)
    }
}
