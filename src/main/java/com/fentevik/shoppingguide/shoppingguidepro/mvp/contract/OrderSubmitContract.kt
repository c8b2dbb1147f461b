/*
 * Declares the MVP contract for submitting an order, where the caller supplies a prebuilt okhttp3
 * RequestBody instead of typed fields. Success delivers an OrderSubmitBean.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OrderSubmitBean

import okhttp3.RequestBody

import rx.Observable

interface OrderSubmitContract {

    interface View: BaseView {

        fun onSucceed(data: OrderSubmitBean)

        fun onFail(err: String)

        fun showDialog()

        fun hideDialog()

    }

    interface Model : BaseModel {

        /**
         * The RequestBody is opaque here, so its content and media type are decided by whoever
         * builds it.
         */
        fun orderSubmit(guideLoginId: String, body: RequestBody): Observable<BaseBean<OrderSubmitBean>>

    }

    abstract class Presenter : BasePresenter<View, Model>() {

        abstract fun orderSubmit(guideLoginId: String, body: RequestBody)

    }

}
