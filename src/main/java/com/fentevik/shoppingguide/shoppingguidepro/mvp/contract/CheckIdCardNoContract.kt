/*
 * Declares the MVP pieces for checking an ID card number for the logged-in guide. The Model
 * returns an Observable of BaseBean<Any>, and the View's onSucceed takes a plain Any rather than
 * the BaseBean. Failures arrive in onFail as a string.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import rx.Observable

interface CheckIdCardNoContract {
    interface Model : BaseModel {
        fun checkIdCardNo(guideLoginId: String,idCard:String): Observable<BaseBean<Any>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        fun onFail(err: String)
        fun onSucceed(data: Any)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun checkIdCardNo(guideLoginId:String,idCard:String)
    }
}
