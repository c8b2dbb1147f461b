/*
 * Declares the Model, View and Presenter for looking up an ItemByBarCodeBean from a guide login id
 * and a bar code string. The Presenter mirrors the Model's arguments and returns nothing.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.ItemByBarCodeBean
import rx.Observable

interface ItemByBarCodeContract {
    interface Model : BaseModel {
        fun itemByBarCode(guideLoginId: String, barCode: String): Observable<BaseBean<ItemByBarCodeBean>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        /**
         * Receives the unwrapped ItemByBarCodeBean. Failures arrive as a single String through
         * onFail.
         */
        fun onSucceed(data: ItemByBarCodeBean)
        fun onFail(err: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun itemByBarCode(guideLoginId: String, barCode: String)
    }
}
