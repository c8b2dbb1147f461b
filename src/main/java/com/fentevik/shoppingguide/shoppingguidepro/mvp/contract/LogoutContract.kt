/*
 * Declares the Model, View and Presenter for a logout request keyed by guide login id. The Model's
 * reply carries an Any payload, so the View receives the whole BaseBean envelope in onSucceed,
 * with the dialog pair and onFail alongside.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import rx.Observable

interface LogoutContract {
    interface Model : BaseModel {
        fun logout(guideLoginId: String): Observable<BaseBean<Any>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        fun onSucceed(data: BaseBean<Any>)
        fun onFail(err: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun logout(guideLoginId: String)
    }
}
