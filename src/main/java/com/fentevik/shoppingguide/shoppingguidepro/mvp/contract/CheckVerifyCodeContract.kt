/*
 * Declares the MVP pieces for checking a verification code against a telephone number, so no login
 * id is needed. The Model returns an Observable of BaseBean<Any>, and the View receives that whole
 * BaseBean in onSucceed or an error string in onFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import rx.Observable

interface CheckVerifyCodeContract {
    interface Model : BaseModel {
        fun checkVerification(telephone: String, verification:String): Observable<BaseBean<Any>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        fun onFail(err: String)
        fun onSucceed(data: BaseBean<Any>)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun checkVerification(telephone: String, verification: String)
    }
}
