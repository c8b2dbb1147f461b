/*
 * Declares the MVP contract for setting a pay password through a caller-built RequestBody. The
 * View receives the full BaseBean<Any>.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean

import okhttp3.RequestBody

import rx.Observable

interface SetPayPasswordContract {

    interface View: BaseView {

        fun onSucceed(data: BaseBean<Any>)

        fun onFail(err: String)

        fun showDialog()

        fun hideDialog()

    }

    interface Model: BaseModel {

        /**
         * The RequestBody is opaque at this level, so its fields and content type are fixed by
         * whoever builds it.
         */
        fun setPayPassword(guideLoginId: String, body: RequestBody): Observable<BaseBean<Any>>

    }

    abstract class Presenter: BasePresenter<View, Model>() {

        abstract fun setPayPassword(guideLoginId: String, body: RequestBody)

    }

}
