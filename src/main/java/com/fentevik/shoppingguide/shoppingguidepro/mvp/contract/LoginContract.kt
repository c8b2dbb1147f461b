/*
 * Declares the Model, View and Presenter for signing in with a password and telephone. Unlike
 * every other contract here, it passes no guide login id, and the View receives the LoginBean
 * payload unwrapped.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.LoginBean
import rx.Observable

interface LoginContract {
    interface Model : BaseModel {
        /**
         * Password comes before telephone, and both are String, so swapping them still compiles.
         */
        fun login(password: String, telephone: String): Observable<BaseBean<LoginBean>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        fun onSucceed(data: LoginBean)
        fun onFail(err: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun login(password: String, telephone: String)
    }
}
