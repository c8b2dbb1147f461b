/*
 * Declares the Model, View and Presenter for fetching a String by guide login id and an Int type.
 * The Presenter mirrors the Model's arguments and returns nothing.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import rx.Observable

interface InviteUrlContract {
    interface Model : BaseModel {
        fun inviteUrl(guideLoginId: String, type: Int): Observable<BaseBean<String>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        /**
         * Gets the plain String payload, which a Presenter takes out of the Model's BaseBean.
         */
        fun onSucceed(data: String)
        fun onFail(err: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun inviteUrl(guideLoginId: String, type: Int)
    }
}
