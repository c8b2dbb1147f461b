/*
 * Defines the store detail screen's three roles: the Model turns a guideLoginId and storeId into
 * an rx.Observable of BaseBean<StoreDetailBean>, the Presenter exposes a call with the same
 * arguments that returns nothing, and the View receives the outcome through its dialog and result
 * callbacks.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.StoreDetailBean
import rx.Observable

interface StoreDetailContract {

    interface Model : BaseModel {
        fun storeDetail(guideLoginId: String, storeId: String): Observable<BaseBean<StoreDetailBean>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        /**
         * Success receives a bare StoreDetailBean rather than the BaseBean envelope the Model
         * emits, so the bean must be unwrapped before it reaches the View; failure carries only a
         * message String.
         */
        fun onSucceed(data: StoreDetailBean)
        fun onFail(err: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun storeDetail(guideLoginId: String, storeId: String)
    }
}
