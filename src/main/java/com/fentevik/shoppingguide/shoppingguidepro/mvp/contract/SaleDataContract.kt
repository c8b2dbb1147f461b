/*
 * Declares the MVP contract for a guide's member sales data, selected by an Int type. The View
 * gets a SaleDataBean or a failure message and has no dialog or refresh callbacks.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.SaleDataBean

import rx.Observable

interface SaleDataContract {

    interface View: BaseView {

        fun onSucceed(data: SaleDataBean)

        fun onFail(err: String)

        fun onNetWorkFail(err: String)

    }

    interface Model: BaseModel {

        /**
         * Apart from the guide id, the only input is the Int type, and this contract does not fix
         * its accepted values.
         */
        fun getGuideMemberSalesData(guideLoginId: String, type: Int): Observable<BaseBean<SaleDataBean>>

    }

    abstract class Presenter: BasePresenter<View, Model>() {

        abstract fun getGuideMemberSalesData(guideLoginId: String, type: Int)

    }

}
