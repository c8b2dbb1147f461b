/*
 * Declares the contract for posting a promotion to members. The Presenter and Model take a login
 * id and an OkHttp RequestBody, and the Model's RxJava Observable emits a BaseBean whose payload
 * is typed Any.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean

import okhttp3.RequestBody

import rx.Observable

/**
 *  导购推广会员
 */
interface GuidePromotionToMemberContract {

    interface Model : BaseModel {
        /**
         * The request content is built by the caller as a RequestBody, so this contract fixes no
         * fields or encoding for it.
         */
        fun guidePromotionToMember(
            guideLoginId: String,
            body: RequestBody
        ): Observable<BaseBean<Any>>
    }

    interface View : BaseView {
        fun showDialog()
        /**
         * Unlike the other contracts, this callback receives the whole BaseBean rather than an
         * unwrapped payload.
         */
        fun onSucceed(data: BaseBean<Any>)
        fun onFail(err: String)
        fun hideDialog()

    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun guidePromotionToMember(
            guideLoginId: String,
            body: RequestBody
        )
    }
}
