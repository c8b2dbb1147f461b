/*
 * Declares the contract for looking up a name and phone record by login id. The Model returns an
 * RxJava Observable of BaseBean wrapping RealNameAndTelBean, which the View receives unwrapped in
 * onSucceed.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.RealNameAndTelBean

import rx.Observable

/**
 * 查询姓名电话
 */
interface GetRealNameAndTelContract {

    interface Model : BaseModel {
        fun getRealNameAndTel(
            guideLoginId: String
        ): Observable<BaseBean<RealNameAndTelBean>>
    }

    interface View : BaseView {
        /**
         * Paired with hideDialog. Neither call takes an argument, so the View itself holds
         * whatever dialog it shows.
         */
        fun showDialog()
        fun onSucceed(data: RealNameAndTelBean)
        fun onFail(err: String)
        fun hideDialog()

    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun getRealNameAndTel(guideLoginId: String)
    }
}
