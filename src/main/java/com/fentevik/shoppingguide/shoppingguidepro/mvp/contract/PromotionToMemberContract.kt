/*
 * Declares the MVP contract for the promotionToMember request, which takes a caller-built
 * RequestBody. No typed payload is expected, so the View receives the whole BaseBean<Any>.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean

import okhttp3.RequestBody

import rx.Observable

interface PromotionToMemberContract {

    interface View: BaseView {

        /**
         * Unlike most contracts here, this View gets the wrapper itself, which leaves reading the
         * wrapper's fields to the View.
         */
        fun onSucceed(data: BaseBean<Any>)

        fun onFail(err: String)

        fun showDialog()

        fun hideDialog()

    }

    interface Model: BaseModel {

        fun promotionToMember(guideLoginId: String, body: RequestBody): Observable<BaseBean<Any>>

    }

    abstract class Presenter: BasePresenter<View, Model>() {

        abstract fun promotionToMember(guideLoginId: String, body: RequestBody)

    }

}
