/*
 * Declares the MVP pieces for checking a payment-password verification code, keyed by the guide's
 * login id rather than by a phone number. The Model returns an Observable of BaseBean<String>, and
 * the View's onSucceed takes just that String.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import rx.Observable

interface CheckPayPwdVerifyCodeContract {
    interface Model : BaseModel {
        fun checkVerification(guideLoginId: String, verification:String): Observable<BaseBean<String>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        fun onFail(err: String)
        fun onSucceed(data: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun checkVerification(guideLoginId:String,verification: String)
    }
}
