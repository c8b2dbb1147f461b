/*
 * Declares the MVP contract for sale statistics selected by an Int type. It has the same shape as
 * SaleDataContract but yields a SaleTrendBean.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.SaleTrendBean

import rx.Observable

interface SaleTrendContract {

    interface View: BaseView {

        fun onSucceed(data: SaleTrendBean)

        fun onFail(err: String)

        /**
         * The View has only result and failure callbacks, so no loading or refresh state passes
         * through this interface.
         */
        fun onNetWorkFail(err: String)

    }

    interface Model: BaseModel {

        fun getSaleStatistic(guideLoginId: String, type: Int): Observable<BaseBean<SaleTrendBean>>

    }

    abstract class Presenter: BasePresenter<View, Model>() {

        abstract fun getSaleStatistic(guideLoginId: String, type: Int)

    }

}
