/*
 * Declares a password-reset request that, unlike most contracts here, takes no guideLoginId. The
 * Model's Observable yields a BaseBean<Any>, which View.onSucceed receives whole.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean

import rx.Observable

interface ForgetPwdContract {


    abstract class Presenter : BasePresenter<View, Model>() {

        /**
         * All four parameters are Strings in the order captcha, password, telephone, rePassword. A
         * swapped positional call still compiles, so this order must be kept.
         */
        abstract fun forgetPwd(captcha: String, password: String, telephone: String,rePassword:String)
    }


    interface Model : BaseModel {

        fun forgetPwd(captcha: String, password: String, telephone: String,rePassword:String): Observable<BaseBean<Any>>
    }


    interface View : BaseView {
        fun onSucceed(data: BaseBean<Any>)
        fun onFail(err: String)
        fun showDialog()
        fun hideDialog()
    }


}
