/*
 * Declares a filter-condition request that takes only a guideLoginId. The Model's Observable wraps
 * a FilterConditionBean, and View.onSucceed receives it unwrapped.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.FilterConditionBean

import rx.Observable

interface FilterConditionContract {


    abstract class Presenter : BasePresenter<View, Model>() {

        /**
         * The Presenter method mirrors the Model's single argument, so the guideLoginId can pass
         * straight through.
         */
        abstract fun filterCondition(guideLoginId: String)
    }


    interface Model : BaseModel {

        fun filterCondition(guideLoginId: String): Observable<BaseBean<FilterConditionBean>>
    }


    /**
     * The View has no onNetWorkFail, so every failure reaches onFail.
     */
    interface View : BaseView {
        fun onSucceed(data: FilterConditionBean)
        fun onFail(err: String)
        fun showDialog()
        fun hideDialog()
    }


}
