/*
 * Declares a daily-data request that takes a guideLoginId and an Int type. The Model's Observable
 * wraps a DailyDataBean, and View.onSucceed receives that bean unwrapped.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.DailyDataBean

import rx.Observable

interface DailyDataContract {


    abstract class Presenter : BasePresenter<View, Model>() {

        /**
         * type is an Int here. Its accepted values are not constrained by the contract, so any Int
         * compiles.
         */
        abstract fun dailyData(guideLoginId: String, type: Int)
    }


    interface Model : BaseModel {

        fun dailyData(guideLoginId: String, type: Int): Observable<BaseBean<DailyDataBean>>
    }


    /**
     * The View reports results through onSucceed and onFail only, with no separate network-failure
     * callback.
     */
    interface View : BaseView {
        fun onSucceed(data: DailyDataBean)
        fun onFail(err: String)
        fun showDialog()
        fun hideDialog()
    }


}
