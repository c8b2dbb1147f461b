/*
 * Declares the Model, View and Presenter for a password change request. The Model's reply has an
 * Any payload, so the View's onSucceed receives the whole BaseBean.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import rx.Observable

interface ModifyPasswordContract {
    interface Model : BaseModel {
        /**
         * oldPassword, password and rePassword are three String parameters in that order, so
         * swapping any two of them still compiles.
         */
        fun modifyPassword(guideLoginId: String, oldPassword: String, password: String, rePassword: String): Observable<BaseBean<Any>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        fun onSucceed(data: BaseBean<Any>)
        fun onFail(err: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun modifyPassword(guideLoginId: String, oldPassword: String, password: String, rePassword: String)
    }
}
