/*
 * Declares a code request sent for a telephone number with a templateCode. The Model's Observable
 * yields a BaseBean<String>, and View.onSucceed takes that String payload unwrapped.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean

import rx.Observable

interface GetCodeContract {


    abstract class Presenter : BasePresenter<View, Model>() {

        /**
         * Like ForgetPwdContract, this takes no guideLoginId. Both parameters are Strings, so
         * telephone must stay first.
         */
        abstract fun getCode(telephone: String, templateCode:String)
    }


    interface Model : BaseModel {

        fun getCode(telephone: String,templateCode:String): Observable<BaseBean<String>>
    }


    interface View : BaseView {
        fun onSucceed(data: String)
        fun onFail(err: String)
        fun showDialog()
        fun hideDialog()
    }


}
