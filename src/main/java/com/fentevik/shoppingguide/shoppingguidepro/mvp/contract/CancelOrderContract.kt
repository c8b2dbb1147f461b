/*
 * Declares the MVP pieces for cancelling a store order. The request needs both the login id and
 * the guide id, plus the store order id. The Model returns an Observable of BaseBean<Any>, and the
 * View receives either that whole BaseBean or an error string.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import rx.Observable

interface CancelOrderContract {
    interface Model : BaseModel {
        fun cancelOrder(guideLoginId: String, guideId: String, storeOrderId: String): Observable<BaseBean<Any>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        fun onFail(err: String)
        fun onSucceed(data: BaseBean<Any>)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun cancelOrder(guideLoginId: String, guideId: String, storeOrderId: String)
    }
}
