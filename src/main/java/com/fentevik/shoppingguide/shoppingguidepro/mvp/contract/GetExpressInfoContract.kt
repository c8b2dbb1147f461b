/*
 * Declares the contract for looking up express entries by company and number. The Presenter takes
 * the same three strings as the Model, and the Model's RxJava Observable yields a BaseBean holding
 * a list of ExpressInfoBean.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.ExpressInfoBean

import rx.Observable

interface GetExpressInfoContract {

    interface Model : BaseModel {
        /**
         * The list arrives wrapped in BaseBean and has to be unwrapped before it reaches
         * View.onSucceed, which accepts only the inner list.
         */
        fun getExpressInfo(
            guideLoginId: String,
            company: String,
            number: String
        ): Observable<BaseBean<List<ExpressInfoBean>>>
    }

    interface View : BaseView {
        fun showDialog()
        fun onSucceed(data: List<ExpressInfoBean>)
        fun onFail(err: String)
        fun hideDialog()

    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun getExpressInfo(guideLoginId: String, company: String, number: String)
    }
}
