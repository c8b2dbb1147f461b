/*
 * Declares the MVP pieces for submitting identity certification. The Model sends the login id,
 * back and front images, card number and real name, and returns an Observable of BaseBean<Any>.
 * The View has showDialog and hideDialog for progress and onFail and onSucceed for the outcome,
 * and onSucceed receives the whole BaseBean rather than its data.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import rx.Observable

interface AddCertificationContract {
    interface Model : BaseModel {
        fun addCertification(guideLoginId:String ,backImg:String , frontImg:String, cardNo:String, realName:String): Observable<BaseBean<Any>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        fun onFail(err: String)
        fun onSucceed(data: BaseBean<Any>)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun addCertification(guideLoginId:String ,backImg:String , frontImg:String, cardNo:String, realName:String)
    }
}
